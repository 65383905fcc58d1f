/*
 * Holds the ScoreView given at construction for HViewFactory. provideAdapter hands a ScoreModel
 * back to HPresenterFactory as the same object, typed as ScoreModelContract.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.model.ScoreModel;

public class HModule {
    private ScoreView view;

    public HModule(ScoreView view) {
        this.view = view;
    }

    ScoreModelContract provideAdapter(ScoreModel model) {
        return model;
    }

    ScoreView getView() {
        return this.view;
    }
}
