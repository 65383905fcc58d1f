package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.PhoneUtils;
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
        extends com.jess.arms.c.b<OrderDetailContract.Model, OrderDetailContract.OrderDetailView> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appManager;
    private String orderId;

    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.OrderDetailView rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    public void requestOrderDetail(String orderId) {
        this.orderId = orderId;
        c_3.getOrderDetail(orderId).compose(withLoading("正在加载,请稍候..."))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderDetail>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderDetail> baseJson) {
                        if (baseJson.isSuccess()) {
                            d_3.a(baseJson.array);
                        } else {
                            d_3.a(baseJson.msg);
                        }
                    }
                });
    }

    public void cancelOrder() {
        changeStatus(c_3.cancelOrder(orderId));
    }

    public void agreeCancelOrder() {
        changeStatus(c_3.agreeCancelOrder(orderId));
    }

    public void reassignOrder() {
        changeStatus(c_3.reassignOrder(orderId));
    }

    public void callPhone(final String mobile) {
        com.jess.arms.d.c.c(new com.jess.arms.d.c.a_2() {
            @Override
            public void a() {
                DialogUtils.getInstance().showConfirmDialog(appManager.a(), "是否拨打电话", mobile, "拨打",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                PhoneUtils.call(mobile);
                            }
                        });
            }

            @Override
            public void b() {
                d_3.a("请授予拨打电话权限");
            }
        }, d_3.getRxPermissions(), errorHandler);
    }

    private void changeStatus(Observable<BaseJson> request) {
        request.compose(withLoading("正在请求,请稍候..."))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                        } else {
                            d_3.a(baseJson.msg);
                        }
                    }
                });
    }

    private <T> ObservableTransformer<T, T> withLoading(final String message) {
        return ObservableTransformers.withLoading(d_3, new Action() {
            @Override
            public void run() {
                d_3.showLoadingDialog(message);
            }
        });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
    }
}
