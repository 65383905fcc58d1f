/*
 * Groups three order contracts. The list view covers a loading dialog, a load-more switch, an
 * empty view and the end of refresh and load-more. The list model pages through orders by status
 * and cancels, agrees to cancel or reassigns one order. Model reuses the order pay contract
 * unchanged.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.ui.adapter.OrderAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {
    interface OrderView extends IView {
        void showLoadingDialog(String text);

        void setEnableLoadMore(boolean enable);

        void setEmptyView(OrderAdapter orderAdapter);

        void finishRefresh();

        void finishLoadMore();
    }

    interface OrderListModel extends IModel {
        // status: comma-separated order_status values, e.g. "1,2,7".
        Observable<BaseJson<List<Order>>> getOrders(String status, int page);

        Observable<BaseJson> cancelOrder(String orderId);

        Observable<BaseJson> agreeCancelOrder(String orderId);

        Observable<BaseJson> reassignOrder(String orderId);
    }

    interface Model extends OrderModelContract {
    }
}
