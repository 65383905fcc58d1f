/*
 * Drives a password reset in two steps: requesting an SMS verification code, then submitting the
 * phone number, code and new password. The code request uses a separately injected register model,
 * while the reset uses this presenter's own model. Errors from both go through the shared
 * RxErrorHandler.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.teltelor.zhangxunbao.mvp.contract.PasswordContract;
import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

// The SMS code goes through RegisterModel, the app's only SMS request.
public class PasswordPresenter extends BasePresenter<PasswordContract.Model, PasswordContract.View> {
    /**
     * A second model alongside mModel; this presenter owns it and destroys it in onDestroy.
     */
    private RegisterContract.Model smsModel;
    private RxErrorHandler errorHandler;

    public PasswordPresenter(PasswordContract.Model model, PasswordContract.View view, RegisterContract.Model smsModel,
                             RxErrorHandler errorHandler) {
        super(model, view);
        this.smsModel = smsModel;
        this.errorHandler = errorHandler;
    }

    public void sendSmsCode(String mobile) {
        smsModel.sendSmsCode(mobile)
                .compose(ObservableTransformers.<VerifCode>request(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifCode>(errorHandler) {
                    @Override
                    public void onNext(@NonNull VerifCode verifCode) {
                        // Shows the server's message as returned, without checking a success flag.
                        mRootView.showMessage(verifCode.msg);
                    }
                });
    }

    public void resetPassword(String mobile, String code, String newPassword) {
        mModel.resetPassword(mobile, code, newPassword)
                .compose(ObservableTransformers.<BaseJson>request(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.showMessage("密码修改成功");
                            // On success the screen closes right after the message. On failure it
                            // stays open so the user can correct the input and retry.
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class only destroys mModel, so this extra model is destroyed here before the
        // reference is dropped.
        smsModel.onDestroy();
        this.smsModel = null;
        this.errorHandler = null;
    }
}
