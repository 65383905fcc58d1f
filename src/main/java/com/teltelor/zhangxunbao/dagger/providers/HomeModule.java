/*
 * Keeps the home view and returns it, or a given MainModel upcast to HomeContract.HomeModel; both
 * methods are package-private, callable only within this package.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.HomeContract;
import com.teltelor.zhangxunbao.mvp.model.MainModel;

public class HomeModule {
    private HomeContract.HomeView view;

    public HomeModule(HomeContract.HomeView view) {
        this.view = view;
    }

    HomeContract.HomeModel provideAdapter(MainModel model) {
        return model;
    }

    HomeContract.HomeView getView() {
        return this.view;
    }
}
