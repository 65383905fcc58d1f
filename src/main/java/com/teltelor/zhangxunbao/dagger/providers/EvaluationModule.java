/*
 * Holds the Evaluation view given to the constructor and returns it from getView; provideAdapter
 * returns the passed AppModel as-is, seen through EvaluationContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class EvaluationModule {
    private EvaluationContract.View view;

    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    public EvaluationContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public EvaluationContract.View getView() {
        return this.view;
    }
}
