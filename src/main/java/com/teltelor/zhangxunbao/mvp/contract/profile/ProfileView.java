package com.teltelor.zhangxunbao.mvp.contract.profile;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

/**
 * The profile tab as UserPresenter drives it.
 */
public interface ProfileView extends com.jess.arms.c.e {
    void updateUserInfo(User user);

    void showExpiredDialog();

    RxPermissions getRxPermissions();
}
