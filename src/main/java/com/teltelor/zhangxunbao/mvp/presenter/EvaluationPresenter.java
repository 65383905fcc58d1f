/*
 * Submits an order evaluation and then uploads the pictures the user picked, keeping loading shown
 * across both steps. createPictureAdapter must run first: it builds the PicturePicker, whose
 * adapter the view displays and whose files list uploadPictures later reads. submitEvaluation
 * sends the ids, star rating and text, and goes on to uploadPictures only when the response
 * reports success. Once every file has been sent, the upload chain posts an order_status event and
 * closes the view.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.mvp.common.PicturePicker;
import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class EvaluationPresenter extends BasePresenter<EvaluationContract.Model, EvaluationContract.View> {
    private RxErrorHandler errorHandler;
    private PicturePicker picturePicker;

    public EvaluationPresenter(EvaluationContract.Model model, EvaluationContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Creates a new PicturePicker on every call, replacing the previous one and any files it held;
     * the Chinese strings are user-facing labels and permission prompts.
     */
    public PictureAdapter createPictureAdapter(Activity activity) {
        picturePicker = new PicturePicker(activity, mRootView, mRootView.getRxPermissions(), errorHandler, "evaluation", ".jpg",
                "拍照", "从相册选择", "请授予拍照权限", "请授予存储权限");
        return picturePicker.adapter;
    }

    /**
     * Forwards activity results to the picker; picturePicker is null, and this throws, until
     * createPictureAdapter has run.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        picturePicker.handleActivityResult(requestCode, resultCode, data);
    }

    public void submitEvaluation(final String orderId, String userMasterId, String userCompanyId, String star,
                                 String content) {
        // RetryWithDelay(3, 2) resubscribes after an error, up to three more tries with a
        // two-second pause. The later subscribeOn(mainThread) decides where doOnSubscribe runs, so
        // showLoading happens on the UI thread. The earlier subscribeOn(io) still runs the request
        // itself off that thread.
        mModel.submitEvaluation(orderId, userMasterId, userCompanyId, star, content)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Loading is not hidden on success; the failure branch, onError or the
                        // upload chain hides it.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            // Loading stays up here; uploadPictures hides it when its own chain
                            // ends.
                            uploadPictures(orderId);
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(baseJson.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides loading before delegating, so it goes away once retries are used
                        // up; super passes the error on to the shared handler.
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    /**
     * concatMap uploads files one at a time, in list order, and each upload retries on its own. An
     * empty list completes at once, so the screen closes right after the evaluation is accepted.
     * An upload error that survives its retries ends the chain: later files are skipped, no event
     * is posted and the screen stays open.
     */
    private void uploadPictures(final String orderId) {
        Observable.fromIterable(picturePicker.files)
                .concatMap(new Function<File, ObservableSource<BaseJson>>() {
                    @Override
                    public ObservableSource<BaseJson> apply(File file) {
                        return mModel.uploadEvaluationImage(orderId, file).retryWhen(new RetryWithDelay(3, 2));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // A rejected upload only shows its message; the remaining files still
                        // upload, and completion still closes the screen.
                        if (!baseJson.isSuccess()) {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.hideLoading();
                        // The order_status tag tells order listeners that this order changed.
                        EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                        mRootView.killMyself();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the handler is not referenced after the presenter is destroyed.
        this.errorHandler = null;
    }
}
