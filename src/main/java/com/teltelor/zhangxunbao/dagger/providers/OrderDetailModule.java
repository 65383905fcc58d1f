/*
 * Keeps the OrderDetailView passed to its constructor and returns it from getView; provideAdapter
 * returns the given AppModel unchanged, typed as OrderDetailContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.OrderDetailContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class OrderDetailModule {
    private OrderDetailContract.OrderDetailView view;

    public OrderDetailModule(OrderDetailContract.OrderDetailView view) {
        this.view = view;
    }

    public OrderDetailContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public OrderDetailContract.OrderDetailView getView() {
        return this.view;
    }
}
