/*
 * Asks the model whether a city and category fall inside the service area, and caches the yes/no
 * answer for the view to read later. checkServiceArea sends the request and shows the root view's
 * loading indicator while it runs. The response's success flag is stored in serviceAvailable.
 * isServiceAvailable only reads that cached flag, so it reflects the last response that arrived,
 * not a fresh check.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.mvp.contract.ThingDetailsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ThingDetailsPresenter extends BasePresenter<ThingDetailsContract.Model, ThingDetailsContract.ThingDetailsView> {
    private RxErrorHandler errorHandler;
    /**
     * Starts as false and is written only in onNext. It stays false until a response arrives, and
     * an error routed to the error handler leaves the previous value unchanged.
     */
    private boolean serviceAvailable;

    public ThingDetailsPresenter(ThingDetailsContract.Model model, ThingDetailsContract.ThingDetailsView rootView,
                                 RxErrorHandler handler, Application application,
                                 ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public void checkServiceArea(String city, String catId) {
        mModel.checkServiceArea(city, catId).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        serviceAvailable = baseJson.isSuccess();
                    }
                });
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base teardown, so the presenter no longer holds the handler once
        // destroyed.
        this.errorHandler = null;
    }
}
