package com.teltelor.zhangxunbao.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface OrderDetailView extends com.jess.arms.mvp.IView {
        void showOrderDetail(OrderDetail result);

        void showLoadingDialog(String message);

        RxPermissions getRxPermissions();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId);

        Observable<BaseJson> cancelOrder(String orderId);

        Observable<BaseJson> agreeCancelOrder(String orderId);

        Observable<BaseJson> reassignOrder(String orderId);
    }
}
