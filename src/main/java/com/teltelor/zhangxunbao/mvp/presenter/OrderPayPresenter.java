/*
 * Drives the order payment screen. loadOrder fetches the user profile and then the order detail,
 * and keeps the id and detail in fields that later steps read; it requests vouchers when the
 * detail's coupon_log_id is "0". payWithWechat and payWithAlipay ask the model for payment
 * parameters for the stored order id and hand them to the matching SDK. The Alipay result comes
 * back through payHandler, which on a "9000" status starts checkPayResult to confirm with the
 * server, post completion events and close or redirect the screen. Small Action and Consumer
 * classes in this package call the package-private loading hooks, and loadOrder must run before
 * either payment method.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.event.PayCompletedEvent;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.util.WechatPayHelper;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderModelContract;
import com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderPayView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.PayResult;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.teltelor.zhangxunbao.mvp.model.entity.ZhifubaoPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class OrderPayPresenter extends BasePresenter<OrderModelContract, OrderPayView> {
    private Application application;
    private RxErrorHandler errorHandler;
    private ImageLoader imageLoader;
    private AppManager appManager;

    /**
     * Created in the constructor and passed to WechatPayHelper on each WeChat payment.
     */
    private IWXAPI wxApi;
    /**
     * Set only by loadOrder. payWithWechat, payWithAlipay and checkPayResult all send this id, so
     * loadOrder has to run first.
     */
    private String orderId;
    /**
     * Written only when loadOrder receives a successful detail response. loadVouchers reads its
     * order_amount and jdcate_id, so it must be non-null by then.
     */
    private OrderDetail orderDetail;

    public OrderPayPresenter(OrderModelContract model, OrderPayView rootView, RxErrorHandler errorHandler,
                             Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        // The WeChat API is created and registered once per presenter and unregistered in onDestroy().
        // After onDestroy(), wxApi is null, so payWithWechat must not run then.
        wxApi = WXAPIFactory.createWXAPI(this.appManager.getCurrentActivity(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // Called by the Rx callbacks of the payment requests
    void onRequestTerminate() {
        // Shared end hook of the voucher, WeChat and Alipay requests, reached through their
        // doAfterTerminate actions, so loading is hidden after a failure as well as after a
        // success.
        mRootView.hideLoading();
    }

    /**
     * Entered from the WeChat and Alipay doOnSubscribe consumers. It shows the request message and
     * hands the disposable to addDispose, so the base presenter tracks it with its other
     * subscriptions.
     */
    void onRequestSubscribe(Disposable disposable) {
        mRootView.showLoadingWithMessage("正在请求,请稍候...");
        addDispose(disposable);
    }

    /**
     * Entered from loadOrder's doOnSubscribe. When vouchers are requested, this loading stays up
     * through loadVouchers, because loadOrder's onComplete then skips hideLoading.
     */
    void onLoadSubscribe(Disposable disposable) {
        mRootView.showLoading();
        addDispose(disposable);
    }

    /**
     * Called only from loadOrder's onComplete, after orderDetail has been set, with that detail's
     * order_amount and jdcate_id.
     */
    private void loadVouchers() {
        // Only the first subscribeOn decides where payByCoupon runs, so the request stays on io.
        // Results arrive on the main thread, and doAfterTerminate then closes the loading that
        // loadOrder opened.
        mModel.payByCoupon(orderDetail.order_amount, orderDetail.jdcate_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(VoucherHideLoadingAction.create(this))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // A non-success response calls nothing here; showVoucher is skipped, and
                    // doAfterTerminate still hides the loading.
                    public void handleVouchers(@NonNull BaseJson<UserVoucher> json) {
                        if (json.isSuccess()) {
                            //有优惠券
                            mRootView.showVoucher(json.array);
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // The raw ErrorHandleSubscriber hands over Object, so this cast relies on
                        // payByCoupon emitting BaseJson<UserVoucher>.
                        handleVouchers((BaseJson<UserVoucher>) o);
                    }
                });
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * presenter. The Alipay pay thread posts its result here, so the view calls below run on that
     * looper and not on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is the code the pay thread in payWithAlipay sets;
            // other messages are ignored.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A "9000" status is not final yet: the loading is shown again and
                        // checkPayResult asks the server to confirm the order.
                        mRootView.showLoadingWithMessage("正在请求,请稍候...");
                        checkPayResult();
                    } else {
                        // Any other status is reported as a failure without asking the server.
                        mRootView.showMessage("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 查询支付结果
     */
    private void checkPayResult() {
        // RetryWithDelay resubscribes after an error up to three times, two seconds apart. Each
        // non-success response calls checkPayResult again, so the status query repeats until the
        // server reports success or the chain ends in an error.
        mModel.checkPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void handlePayResult(@NonNull BaseJson json) {
                        if (json.isSuccess()) {
                            mRootView.hideLoading();
                            // Both events are posted with string tags, so only subscribers
                            // registered under "order_status" or "pay_completed" receive them.
                            EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                            //支付结果通知
                            EventBus.getDefault().post(new PayCompletedEvent(true), "pay_completed");
                            //判断是否要自动跳转到订单详情
                            if (PreferenceUtils.getInstance(application).getBoolean("is_automatic_jump", false)) {
                                // When the auto-jump preference is true, the order details route
                                // opens with this order id. The flag is cleared and this screen
                                // closed only in onArrival, so if navigation never arrives the
                                // flag stays set and the screen stays open.
                                ARouter.getInstance().build("/order/details")
                                        .withString("order_id", orderId)
                                        .navigation(appManager.getCurrentActivity(), new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                PreferenceUtils.getInstance(application).putBoolean("is_automatic_jump", false);
                                                mRootView.killMyself();
                                            }
                                        });
                            } else mRootView.killMyself();
                            //支付成功提示
                            ToastUtils.showShortSafe("支付成功");
                        } else checkPayResult();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // checkPayStatus values are taken as raw BaseJson; only isSuccess is read.
                        handlePayResult((BaseJson) o);
                    }
                });
    }

    public void loadOrder(String id) {
        // Stored before any request, so the payment methods and checkPayResult use this id even
        // when the load itself fails.
        orderId = id;
        // concat finishes getUserCenter before starting getOrderDetail, and onComplete fires only
        // after both. retryWhen sits after concat, so a failure in either request restarts both.
        Observable.concat(
                mModel.getUserCenter(),
                mModel.getOrderDetail(orderId)
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .doOnSubscribe(OrderLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // Holds the user from this load only. It stays null if the user-center
                    // response was unsuccessful, and is passed to showOrderData even then.
                    private User user;

                    // Both concatenated responses arrive here and are told apart by the runtime
                    // type of json.array. Unsuccessful responses are dropped without any message.
                    public void handleOrderResponse(@NonNull Serializable serializable) {
                        BaseJson json = (BaseJson) serializable;
                        if (json.isSuccess()) {
                            if (json.array instanceof User) {
                                //我的信息
                                UserManager.getInstance(application).getUserDao().update((User) json.array);
                                user = (User) json.array;
                            } else if (json.array instanceof OrderDetail) {
                                //订单详情
                                orderDetail = (OrderDetail) json.array;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when neither request ended in an error after retries; user
                        // or orderDetail may still be null here.
                        mRootView.showOrderData(user, orderDetail);
                        // Without a successful detail response orderDetail is null and only the
                        // loading is hidden. Vouchers are requested only for "0".
                        if (orderDetail != null && orderDetail.coupon_log_id.equals("0"))
                            loadVouchers();
                        else mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleOrderResponse((Serializable) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError passes the throwable to the RxErrorHandler. The loading
                        // has to be hidden here because onComplete, which otherwise hides it, is
                        // not called after an error.
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 微信支付
     */
    public void payWithWechat(boolean useVoucher, String quanId, String yhm) {
        // doOnSubscribe sits between the two subscribeOn calls, so the loading consumer runs on
        // the main thread while the request runs on io. The voucher flag and the two string
        // arguments are passed to getWxPay unchanged.
        mModel.getWxPay(orderId, useVoucher, quanId, yhm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(WechatLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(WechatHideLoadingAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void handleWechatPay(@NonNull BaseJson<WeixinPay> json) {
                        // A non-success response shows json.msg and starts no payment.
                        if (json.isSuccess()) {
                            // The order id goes into preferences before the SDK is called, so it
                            // stays available beyond this presenter once WeChat takes over.
                            PreferenceUtils.getInstance(appManager.getCurrentActivity()).putString("pay_order_id", orderId);
                            WechatPayHelper.getInstance().pay(wxApi, json.array);
                        } else UiUtils.makeText(json.msg);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleWechatPay((BaseJson<WeixinPay>) o);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the injected references are dropped. After this,
        // no method that reads appManager, application or errorHandler may be called.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        wxApi.unregisterApp();
        wxApi = null;
    }

    /**
     * 支付宝支付
     */
    public void payWithAlipay(boolean isyhq, String quanId, String yhm) {
        // Same chain as payWithWechat, but against the Alipay endpoint. A successful response
        // carries the order string in json.array.zhifuma, which goes to the SDK.
        mModel.getAlipayPay(orderId, isyhq, quanId, yhm)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AlipayLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AlipayHideLoadingAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void handleAlipayPay(@NonNull BaseJson<ZhifubaoPay> json) {
                        if (json.isSuccess()) {
                            // payV2 returns its result map only when the SDK finishes, so it runs
                            // on a new thread, and the map is posted to payHandler as message 1.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The current activity is looked up when the pay thread runs,
                                    // not when the response arrived.
                                    PayTask alipay = new PayTask(appManager.getCurrentActivity());
                                    Map<String, String> result = alipay.payV2(json.array.zhifuma, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else UiUtils.makeText(json.msg);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleAlipayPay((BaseJson<ZhifubaoPay>) o);
                    }
                });
    }
}
