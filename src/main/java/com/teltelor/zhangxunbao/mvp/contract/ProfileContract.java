/*
 * Nests the profile package's ProfileView and UserModel under ProfileContract, adding no methods.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.contract.profile.UserModel;

public interface ProfileContract {
    interface ProfileView extends com.teltelor.zhangxunbao.mvp.contract.profile.ProfileView {
    }

    interface Model extends UserModel {
    }
}
