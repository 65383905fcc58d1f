/*
 * Holds an AvatarEditContract.View, not a user-details type, for getView; provideAdapter returns
 * the given AppModel unchanged as AvatarEditContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class UserDetailsModule {
    private AvatarEditContract.View view;

    public UserDetailsModule(AvatarEditContract.View view) {
        this.view = view;
    }

    public AvatarEditContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public AvatarEditContract.View getView() {
        return this.view;
    }
}
