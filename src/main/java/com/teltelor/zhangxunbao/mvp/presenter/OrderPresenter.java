/*
 * Loads a paged list of orders into a shared list behind a lazily built adapter. It also turns
 * taps on an order row or its buttons into navigation or confirmed status-change requests.
 * loadOrders fetches one page at a time, replaces or extends the list, and tells the view whether
 * more pages may exist. getOrderAdapter must be called before a successful load result arrives,
 * because the result handler updates the adapter. Status changes go through changeStatus, which
 * posts an OrderStatusEvent on success and does not reload the list itself.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.mvp.contract.OrderContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.ui.adapter.OrderAdapter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class OrderPresenter extends BasePresenter<OrderContract.OrderListModel, OrderContract.OrderView> {
    /**
     * Expected length of a full page; a page returning fewer items than this turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    private RxErrorHandler errorHandler;
    /**
     * Shared by reference with the adapter and changed in place, so the adapter shows each update
     * after notifyDataSetChanged.
     */
    private List<Order> orders = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Last page loaded successfully; 0 before the first success and unchanged when a request
     * fails.
     */
    private int page;

    public OrderPresenter(OrderContract.OrderListModel model, OrderContract.OrderView rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * A refresh asks for page 1 and replaces the list; otherwise it asks for page + 1 and appends.
     * Example: after pages 1 and 2, page is 2, so load-more requests 3; if that request fails,
     * page stays 2 and the next load-more asks for 3 again.
     */
    public void loadOrders(String statusSet, final boolean refresh) {
        final int requestPage = refresh ? 1 : page + 1;
        mModel.getOrders(statusSet, requestPage)
                .compose(ObservableTransformers.<BaseJson<List<Order>>>request(mRootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mRootView.finishRefresh();
                        mRootView.finishLoadMore();
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Order>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Order>> baseJson) {
                        if (baseJson.isSuccess()) {
                            if (refresh) {
                                orders.clear();
                            }
                            orders.addAll(baseJson.array);
                            // page advances only after the server reports success, so a failed
                            // request is retried with the same page number.
                            page = requestPage;
                            // A short page is the last one.
                            mRootView.setEnableLoadMore(baseJson.array.size() >= PAGE_SIZE);
                            // The accumulated list can only be empty here after a refresh that
                            // returned no orders, or after the first page came back empty.
                            if (orders.isEmpty()) {
                                mRootView.setEmptyView(orderAdapter);
                            }
                            // Relies on orderAdapter already existing, that is, on getOrderAdapter
                            // having been called.
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * Builds the adapter on the first call, bound to orders, and wires row and child clicks; later
     * calls return the same instance.
     */
    public OrderAdapter getOrderAdapter() {
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(R.layout.item_order, orders);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openDetails(orders.get(position));
                }
            });
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Order order = orders.get(position);
                    // Only btn_right is matched by id; any other clicked child view is treated as
                    // the left button, whose action depends on the order status.
                    if (view.getId() == R.id.btn_right) {
                        openDetails(order);
                    } else {
                        onClickLeftButton(view, order);
                    }
                }
            });
        }
        return orderAdapter;
    }

    /**
     * Passes only the order id, under the key order_id, to the details route.
     */
    private void openDetails(Order order) {
        ARouter.getInstance().build("/order/details")
                .withString("order_id", order.id)
                .navigation();
    }

    private void onClickLeftButton(View view, final Order order) {
        // Dispatches on the string status code. Codes 0 to 2, 7 and 8 ask for confirmation and
        // then send a status-change request. Codes 3 to 5 only navigate. Any other code, such as
        // 6, does nothing.
        switch (order.order_status) {
            case "0":
            case "1":
            case "2":// 取消订单
                DialogUtils.getInstance().showConfirmDialog(view.getContext(), "取消订单", "您确定要取消订单吗？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Runs only when the user confirms; the model builds the request
                                // and changeStatus subscribes to it.
                                changeStatus(mModel.cancelOrder(order.id));
                            }
                        });
                break;
            case "3":// 立即付款
                ARouter.getInstance().build("/order/pay")
                        .withString("order_id", order.id)
                        .navigation();
                break;
            case "4":// 去评价
                ARouter.getInstance().build("/order/evaluation")
                        .withString("order_id", order.id)
                        .withString("user_master_id", order.user_master_id)
                        .withString("user_company_id", order.user_company_id)
                        .navigation();
                break;
            case "5":// 评价详情
                ARouter.getInstance().build("/order/evaluation/details")
                        .withString("order_id", order.id)
                        .withBoolean("is_visible_button", false)
                        .navigation();
                break;
            case "7":// 同意取消
                DialogUtils.getInstance().showConfirmDialog(view.getContext(), "取消订单", "您确定同意取消该订单吗？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                changeStatus(mModel.agreeCancelOrder(order.id));
                            }
                        });
                break;
            case "8":// 重新指派
                DialogUtils.getInstance().showConfirmDialog(view.getContext(), "指派订单", "该订单将由系统重新指派，是否确定？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                changeStatus(mModel.reassignOrder(order.id));
                            }
                        });
                break;
        }
    }

    /**
     * Runs a status-change request behind a loading dialog. On success it posts an
     * OrderStatusEvent tagged order_status for subscribers; on failure it shows the server
     * message.
     */
    private void changeStatus(Observable<BaseJson> request) {
        request.compose(ObservableTransformers.withLoading(mRootView, new Action() {
                    @Override
                    public void run() {
                        mRootView.showLoadingDialog("正在请求,请稍候...");
                    }
                }))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
