/*
 * Stores the maintainer detail view for getView; provideAdapter returns the given
 * MaintainerDetailModel unchanged, typed as
 * MaintainerDetailContract.MaintainerDetailModelContract, which MaintainerDetailsComponent passes
 * into each presenter it creates.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.teltelor.zhangxunbao.mvp.model.MaintainerDetailModel;

public class MaintainerDetailsModule {
    private MaintainerDetailContract.View view;

    public MaintainerDetailsModule(MaintainerDetailContract.View view) {
        this.view = view;
    }

    public MaintainerDetailContract.MaintainerDetailModelContract provideAdapter(MaintainerDetailModel model) {
        return model;
    }

    public MaintainerDetailContract.View getView() {
        return this.view;
    }
}
