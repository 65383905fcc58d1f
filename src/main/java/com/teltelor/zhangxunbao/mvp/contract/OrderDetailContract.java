/*
 * Declares the order detail contract. The view shows a fetched OrderDetail and a loading dialog,
 * and supplies RxPermissions. The model fetches one order and cancels it, agrees to its
 * cancellation or reassigns it, each by id.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface OrderDetailView extends IView {
        void showOrderDetail(OrderDetail result);

        void showLoadingDialog(String message);

        RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId);

        Observable<BaseJson> cancelOrder(String orderId);

        Observable<BaseJson> agreeCancelOrder(String orderId);

        Observable<BaseJson> reassignOrder(String orderId);
    }
}
