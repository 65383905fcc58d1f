/*
 * Drives the login screen through three routes: password login, and a two-step WeChat login that
 * first exchanges a code for an SLWXUser through the model and then registers that user. Each
 * request runs on an io thread, shows loading when subscribed and hides it after it terminates,
 * using the small Action and Consumer classes in this package. A successful BaseJson<User> from
 * either route goes to handleLoginSuccess, which sets a push alias, stores the user and opens the
 * main route. The WeChat API object is created in the constructor, used by sendWeixinAuth and
 * released in onDestroy, so sendWeixinAuth is only valid before onDestroy.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.SLWXUser;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;
    /**
     * Set in the constructor and released in onDestroy; sendWeixinAuth uses it without a null
     * check.
     */
    private IWXAPI wxApi;

    public LoginPresenter(LoginModel model, LoginView view, RxErrorHandler handler, Application application,
                          ImageLoader imageLoader, AppManager appManager) {
        super(model, view);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        // Created with the current activity as context and a null app id, so the id comes from the
        // registerApp call that follows, before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(appManager.getCurrentActivity(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("lihua", "weixinLogin: 注册微信");
    }

    /**
     * 处理登录成功
     *
     * @param baseJson 用户对象
     */
    private void handleLoginSuccess(BaseJson<User> baseJson) {
        // Sets the user's id as a push alias of type "2"; the callback only logs the outcome, so a
        // failed alias does not stop the login.
        PushAgent.getInstance(appManager.getCurrentActivity()).addAlias(baseJson.array.getId(), "2", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                LogUtils.d(b + "zhuce" + s);
            }
        });

        // Saves the user from baseJson.array before navigating; this line and the alias call above
        // expect array to be non-null whenever isSuccess() is true.
        UserManager.getInstance(application).getUserDao().insert(baseJson.array);
        // Opens the main route with is_show_dialog set to true; the view's goToMain is called only
        // from onArrival, so it does not run unless the route is reached.
        ARouter.getInstance().build("/public/main")
                .withBoolean("is_show_dialog", true)
                .navigation(appManager.getCurrentActivity(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        mRootView.goToMain();
                    }
                });

        ToastUtils.showShortSafe("欢迎回来" + baseJson.array.user_nicename);
    }

    /**
     * 使用微信用户信息登录
     *
     */
    private void loginWithSlwxUser(SLWXUser slwxUser) {
        // subscribeOn(io) puts the register call on an io thread, and the later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread so the loading view
        // can be shown. Because retryWhen sits upstream of doOnSubscribe, up to three retries two
        // seconds apart share one loading indicator. doAfterTerminate hides it after onNext or
        // onError has finished, but not if the chain is disposed instead.
        mModel.register(slwxUser)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(WxLoginLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(WxLoginHideLoadingAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> userBaseJson) {
                        Log.i("lihua", "weixinLogin userBaseJson: " + userBaseJson.toString());
                        // A response that arrives but reports failure shows its msg and does not
                        // log in.
                        if (userBaseJson.isSuccess()) {
                            handleLoginSuccess(userBaseJson);
                        } else {
                            mRootView.showMessage(userBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError passes the error to the RxErrorHandler first; the generic
                        // network message is then shown, only after all retries have failed.
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });
    }

    /**
     * 请求微信用户信息
     */
    public void requestSlwxUser(String code) {
        // Unlike the other two requests this one has no retryWhen, so the first failure reaches
        // onError; the code is passed to the model unchanged.
        mModel.getWeixinUser(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SlWxLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SlWxHideLoadingAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SLWXUser>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SLWXUser> slwxUserBaseJson) {
                        Log.i("lihua", "slwxUserBaseJson: " + slwxUserBaseJson.toString());
                        if (slwxUserBaseJson.isSuccess()) {
                            // On success the SLWXUser in array is passed straight to the register
                            // request.
                            loginWithSlwxUser(slwxUserBaseJson.array);
                        } else {
                            mRootView.showMessage(slwxUserBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });
    }

    /**
     * 使用密码登录
     *
     * @param account  账号
     * @param password 密码
     */
    public void loginWithPassword(String account, String password) {
        // The account must be non-empty and exactly 11 characters; isEmpty runs first, so length()
        // is never called on null. For example, a 10-character account returns here and no request
        // is made.
        if (StringUtils.isEmpty(account) || account.length() != 11) {
            mRootView.showInvalidAccount();
            return;
        }

        // Only emptiness is checked for the password; any non-empty value is sent.
        if (StringUtils.isEmpty(password)) {
            mRootView.showEmptyPassword();
            return;
        }

        // Same threading, retry and loading layout as loginWithSlwxUser.
        mModel.login(account, password)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(PhoneLoginLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(PhoneLoginHideLoadingAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> userBaseJson) {
                        if (userBaseJson.isSuccess()) {
                            // Credentials are saved only after a successful response and only when
                            // the view's remember option is on; when it is off, values saved
                            // earlier are left as they are.
                            if (mRootView.isRememberPassword()) {
                                //记住账号密码
                                PreferenceUtils.getInstance(application)
                                        .putBoolean("is_remember_password", true);
                                PreferenceUtils.getInstance(application)
                                        .putString("login_account", account);
                                PreferenceUtils.getInstance(application)
                                        .putString("login_password", password);
                            }

                            handleLoginSuccess(userBaseJson);
                        } else {
                            mRootView.showMessage(userBaseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.showError("请检查网络，或稍后再试...");
                    }
                });
    }

    /**
     * 请求开始时显示加载并登记订阅，供订阅回调类调用
     */
    void showLoadingAndAddDispose(Disposable disposable) {
        mRootView.showLoading();
        // Adds the request's Disposable to the base presenter so it is tracked with the
        // presenter's other subscriptions.
        addDispose(disposable);
    }

    /**
     * 请求结束后隐藏加载，供订阅回调类调用
     */
    void hideLoadingView() {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the references are dropped; unregisterApp has to run
        // before wxApi is set to null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        wxApi.unregisterApp();
        wxApi = null;
    }

    public void sendWeixinAuth() {
        // Without the WeChat client installed only a toast is shown and no request is sent.
        if(!wxApi.isWXAppInstalled()){
            ToastUtils.showShortSafe("您还未安装微信客户端");
        }else {
            SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope; state is a fixed string, so it is the same for every
            // login attempt.
            req.scope = "snsapi_userinfo";
            req.state = "zhangxunbao_wx_login";
            wxApi.sendReq(req);
            Log.i("lihua", "weixinLogin: 发起微信登录");
        }
    }
}
