/*
 * Keeps the ProfileView handed to the constructor for getView; provideAdapter returns the given
 * UserModel unchanged, typed as ProfileContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ProfileContract;
import com.teltelor.zhangxunbao.mvp.model.UserModel;

public class ProfileFragmentModule {
    private ProfileContract.ProfileView view;

    public ProfileFragmentModule(ProfileContract.ProfileView view) {
        this.view = view;
    }

    public ProfileContract.Model provideAdapter(UserModel model) {
        return model;
    }

    public ProfileContract.ProfileView getView() {
        return this.view;
    }
}
