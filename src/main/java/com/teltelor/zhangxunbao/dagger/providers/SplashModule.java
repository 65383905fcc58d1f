/*
 * Holds the SplashView for getView; provideAdapter returns the given AppModel unchanged, typed as
 * SplashContract.Model, the same AppModel class several other modules adapt.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.SplashContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class SplashModule {
    private SplashContract.SplashView view;

    public SplashModule(SplashContract.SplashView view) {
        this.view = view;
    }

    public SplashContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public SplashContract.SplashView getView() {
        return this.view;
    }
}
