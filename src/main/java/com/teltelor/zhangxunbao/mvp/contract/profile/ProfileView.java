/*
 * Extends IView with callbacks to show a User and a dialog, and exposes the view's RxPermissions
 * instance.
 */
package com.teltelor.zhangxunbao.mvp.contract.profile;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

public interface ProfileView extends IView {
    void updateUserInfo(User user);

    void showExpiredDialog();

    RxPermissions getRxPermissions();
}
