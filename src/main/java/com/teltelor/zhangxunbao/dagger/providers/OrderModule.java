/*
 * Keeps the OrderView for getView; provideAdapter returns the passed AppModel unchanged, typed as
 * OrderContract.OrderListModel, so the AppModel class serves this contract as well.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.OrderContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class OrderModule {
    private OrderContract.OrderView view;

    public OrderModule(OrderContract.OrderView view) {
        this.view = view;
    }

    public OrderContract.OrderListModel provideAdapter(AppModel model) {
        return model;
    }

    public OrderContract.OrderView getView() {
        return this.view;
    }
}
