/*
 * Presenter for the voucher screen: loadVoucher fetches the coupon list through the model and,
 * when the response reports success, shows a GetVoucherDialog on whichever activity is current at
 * that moment. The error handler and app manager are set in the constructor and cleared in
 * onDestroy, so loadVoucher is only usable before onDestroy.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract;
import com.teltelor.zhangxunbao.mvp.contract.voucher.VoucherView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.ui.widget.GetVoucherDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VoucherPresenter extends BasePresenter<CouponModelContract, VoucherView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public VoucherPresenter(CouponModelContract model, VoucherView view, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 请求代金券，成功后弹出领取对话框
     */
    public void loadVoucher() {
        // Network work runs on io and results arrive on the main thread; a failed request is
        // retried up to three times, two seconds apart. A final error goes only to the
        // RxErrorHandler, with no loading view or message from this presenter.
        mModel.getCouponList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // A response reporting failure is ignored; only isSuccess() is read, never
                        // the rest of the body.
                        if (baseJson.isSuccess()) {
                            new GetVoucherDialog().show(appManager.getCurrentActivity());
                        }
                    }
                });
    }
}
