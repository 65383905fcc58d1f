/*
 * Loads one order's details into the view and sends the status-changing requests for it: cancel,
 * agree to cancel and reassign. requestOrderDetail must run first, since it stores the orderId
 * that the three status actions send. A successful status change posts an order_status event
 * instead of updating the view directly. callPhone asks for call permission, then shows a confirm
 * dialog before dialing.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.mvp.contract.OrderDetailContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class OrderDetailPresenter
        extends BasePresenter<OrderDetailContract.Model, OrderDetailContract.OrderDetailView> {
    private RxErrorHandler errorHandler;
    /**
     * Used to find the current activity that hosts the confirm dialog.
     */
    private AppManager appManager;
    /**
     * Set by requestOrderDetail and read by every status action.
     */
    private String orderId;

    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.OrderDetailView rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    public void requestOrderDetail(String orderId) {
        this.orderId = orderId;
        mModel.getOrderDetail(orderId).compose(withLoading("正在加载,请稍候..."))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderDetail>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderDetail> baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.showOrderDetail(baseJson.array);
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    public void cancelOrder() {
        // Sends the stored orderId, which is null if requestOrderDetail has not run.
        changeStatus(mModel.cancelOrder(orderId));
    }

    public void agreeCancelOrder() {
        changeStatus(mModel.agreeCancelOrder(orderId));
    }

    public void reassignOrder() {
        changeStatus(mModel.reassignOrder(orderId));
    }

    public void callPhone(final String mobile) {
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The dialog goes on whichever activity is current when permission is granted, and
                // dialing happens only after the user confirms.
                DialogUtils.getInstance().showConfirmDialog(appManager.getCurrentActivity(), "是否拨打电话", mobile, "拨打",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                PhoneUtils.call(mobile);
                            }
                        });
            }

            @Override
            public void onRequestPermissionFailure() {
                // When permission is denied, a prompt is shown and no call is made.
                mRootView.showMessage("请授予拨打电话权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * Shared path for the three status actions: it shows a loading dialog, posts order_status on
     * success so listeners can reload, and shows the message from a failed response.
     */
    private void changeStatus(Observable<BaseJson> request) {
        request.compose(withLoading("正在请求,请稍候..."))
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

    /**
     * Wraps the shared withLoading transformer with an action that shows a loading dialog with
     * this text; the type parameter lets it fit both the detail stream and the status streams.
     */
    private <T> ObservableTransformer<T, T> withLoading(final String message) {
        return ObservableTransformers.withLoading(mRootView, new Action() {
            @Override
            public void run() {
                mRootView.showLoadingDialog(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        // Both references are cleared so neither is held after the presenter is destroyed.
        this.appManager = null;
    }
}
