/*
 * Keeps the ThingDetailsView given to its constructor for getView; provideAdapter returns the
 * passed AppModel unchanged, typed as ThingDetailsContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ThingDetailsContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class ThingDetailsModule {
    private ThingDetailsContract.ThingDetailsView view;

    public ThingDetailsModule(ThingDetailsContract.ThingDetailsView view) {
        this.view = view;
    }

    public ThingDetailsContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public ThingDetailsContract.ThingDetailsView getView() {
        return this.view;
    }
}
