/*
 * Backs the profile screen. It loads and refreshes the user from the model, saves each successful
 * result in the local user store and pushes it to the view. It also wraps avatar loading, the
 * cache-size display and phone calls, the last two behind permission requests. Most methods read
 * fields that onDestroy sets to null, so none of those should run after the screen is destroyed.
 * refreshUserInfo hides its loading through UserHideLoadingAction, while loadUserInfo shows an
 * expired-login dialog on an unsuccessful response.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.util.CacheUtils;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.profile.ProfileView;
import com.teltelor.zhangxunbao.mvp.contract.profile.UserModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserModel, ProfileView> {
    private RxErrorHandler errorHandler;
    private Application application;
    /**
     * Public, unlike the other fields, and cleared in onDestroy like them.
     */
    public ImageLoader imageLoader;
    private AppManager appManager;

    public UserPresenter(UserModel model, ProfileView rootView, RxErrorHandler errorHandler,
                         Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // Called once the refresh request terminates
    void onRequestTerminate() {
        mRootView.hideLoading();
    }

    public void loadAvatar(Context context, String url, ImageView imageView){
        // Returns without loading when the url is null or empty or there is no view, so callers
        // need no checks of their own.
        if (StringUtils.isEmpty(url) || imageView == null) return;
        // If the load fails, the small avatar placeholder is shown in the view instead.
        imageLoader.loadImage(context,
            GlideImageConfig.builder()
                .cacheStrategy(3)
                .url(url)
                .errorPic(R.drawable.placeholder_avatar_small)
                .imageView(imageView)
                .build());
    }

    public void showCacheSize(final TextView textView){
        // The cache size is measured only after external storage permission is granted. An
        // exception while measuring is printed and leaves the text unchanged, and a refused
        // permission changes nothing.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission(){
            @Override
            public void onRequestPermissionSuccess() {
                try {
                    textView.setText(CacheUtils.getTotalCacheSize(appManager.getCurrentActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestPermissionFailure() {

            }
        },mRootView.getRxPermissions(), errorHandler);
    }



    public void callPhone(final String phone) {
        // Two steps: the call permission first, then a confirmation dialog showing the number;
        // PhoneUtils.call runs only when the user confirms.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                DialogUtils.getInstance().showConfirmDialog(
                    appManager.getCurrentActivity(),
                    "是否拨打电话",
                    phone,
                    "拨打",
                    new DialogUtils.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            PhoneUtils.call(phone);
                        }
                    });
            }

            @Override
            public void onRequestPermissionFailure() { mRootView.showMessage("请授予拨打电话权限"); }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void loadUserInfo() {
        // RetryWithDelay resubscribes after an error up to three times, two seconds apart, before
        // the RxErrorHandler receives it. No loading is shown here, so nothing needs to be hidden
        // afterwards.
        mModel.checkLogin().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void handleUserInfo(@NonNull BaseJson<User> user) {
                        if (user.isSuccess()) {
                            // A success updates the local store first and then the view; any other
                            // response shows the expired dialog.
                            UserManager.getInstance(application).getUserDao().update(user.array);
                            mRootView.updateUserInfo(user.array);
                        } else mRootView.showExpiredDialog();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleUserInfo((BaseJson<User>) o);
                    }
                });
    }

    public void refreshUserInfo() {
        // Only the first subscribeOn decides where getUserInfo runs, so it stays on io. Unlike
        // loadUserInfo, a non-success response only toasts json.msg.
        mModel.getUserInfo().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(UserHideLoadingAction.create(this))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void handleRefreshResult(@NonNull BaseJson<User> user) {
                        if (user.isSuccess()) {
                            // The success toast appears before the store and the view are updated.
                            ToastUtils.showLongSafe("刷新成功");
                            UserManager.getInstance(application).getUserDao().update(user.array);
                            mRootView.updateUserInfo(user.array);
                        } else ToastUtils.showLongSafe(user.msg);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleRefreshResult((BaseJson<User>) o);
                    }
                });
    }

    public void releaseModel(){
        // Delegates logout to the model; nothing in this presenter is reset.
        mModel.logout();
    }
}
