package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.ui.adapter.OrderAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Orders tab (OrderPresenter, OrderFragment, AppModel) and the pay model name OrderModel
 * implements.
 */
public interface OrderContract {

    interface OrderView extends com.jess.arms.c.e {
        void showLoadingDialog(String text);

        void setEnableLoadMore(boolean enable);

        void setEmptyView(OrderAdapter orderAdapter);

        void finishRefresh();

        void finishLoadMore();
    }

    /**
     * Orders by status and the actions of the list's row buttons.
     */
    interface OrderListModel extends com.jess.arms.c.c {
        /**
         * @param status comma-separated order_status values, e.g. "1,2,7"
         * @param page   1-based page of 10 orders
         */
        Observable<BaseJson<List<Order>>> getOrders(String status, int page);

        Observable<BaseJson> cancelOrder(String orderId);

        Observable<BaseJson> agreeCancelOrder(String orderId);

        Observable<BaseJson> reassignOrder(String orderId);
    }

    interface Model extends OrderModelContract {
    }
}
