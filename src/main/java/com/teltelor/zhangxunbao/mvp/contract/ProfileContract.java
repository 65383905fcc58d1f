package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.contract.profile.UserModel;

/**
 * Profile tab. The view and model are declared in contract.profile; these are the names
 * ProfileFragment and UserModel implement.
 */
public interface ProfileContract {

    interface ProfileView extends com.teltelor.zhangxunbao.mvp.contract.profile.ProfileView {
    }

    interface Model extends UserModel {
    }
}
