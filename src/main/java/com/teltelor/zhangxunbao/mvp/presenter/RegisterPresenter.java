/*
 * Handles sign-up: it asks the model to send an SMS code to a phone number, then submits phone,
 * code and password to register. Results are shown through the view. A successful registration
 * closes the screen after telling the user to log in.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    private RxErrorHandler errorHandler;

    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    public void sendSmsCode(String phone) {
        mModel.sendSmsCode(phone)
                .compose(ObservableTransformers.<VerifCode>request(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifCode>(errorHandler) {
                    @Override
                    public void onNext(@NonNull VerifCode verifCode) {
                        // Shows the server message without checking a success flag, so the view
                        // displays it the same way whatever the outcome.
                        mRootView.showMessage(verifCode.msg);
                    }
                });
    }

    public void register(String phone, String code, String password) {
        mModel.register(phone, code, password)
                .compose(ObservableTransformers.<BaseJson<User>>request(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> userBaseJson) {
                        // The returned User is not kept; only the success flag and message are
                        // used.
                        if (userBaseJson.isSuccess()) {
                            mRootView.showMessage("注册成功，请登录");
                            // The screen closes only on success; on failure the form stays so the
                            // user can retry.
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(userBaseJson.msg);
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
