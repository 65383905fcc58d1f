/*
 * Holds the OrderPayView for getView; provideAdapter returns the given OrderModel unchanged as
 * OrderModelContract from the orderpay contract package.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderPayView;
import com.teltelor.zhangxunbao.mvp.model.OrderModel;

public class PayOrderModule {
    private OrderPayView view;

    public PayOrderModule(OrderPayView view) {
        this.view = view;
    }

    public OrderModelContract provideAdapter(OrderModel model) {
        return model;
    }

    public OrderPayView getView() {
        return this.view;
    }
}
