package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.ThingDetailsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * A service's page: remembers whether the service is offered in the chosen city.
 */
public class ThingDetailsPresenter extends com.jess.arms.c.b<ThingDetailsContract.Model, ThingDetailsContract.ThingDetailsView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    private boolean serviceAvailable;

    public ThingDetailsPresenter(ThingDetailsContract.Model model, ThingDetailsContract.ThingDetailsView rootView,
                                 RxErrorHandler handler, Application application,
                                 ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    public void checkServiceArea(String city, String catId) {
        c_3.checkServiceArea(city, catId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        d_3.a();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        d_3.b();
                    }
                })
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        serviceAvailable = baseJson.isSuccess();
                    }
                });
    }

    /**
     * False until the check has answered that the service is offered.
     */
    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
