/*
 * Stores the maintainer search view for getView; provideAdapter returns the supplied
 * MaintainerSearchModel unchanged as MaintainerSearchModelContract, and MaintainerListComponent
 * uses both when building MaintainerListPresenter.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.teltelor.zhangxunbao.mvp.model.MaintainerSearchModel;

public class MaintainerListModule {
    private MaintainerSearchContract.View view;

    public MaintainerListModule(MaintainerSearchContract.View view) {
        this.view = view;
    }

    public MaintainerSearchContract.MaintainerSearchModelContract provideAdapter(MaintainerSearchModel model) {
        return model;
    }

    public MaintainerSearchContract.View getView() {
        return this.view;
    }
}
