/*
 * Presenter for the splash screen that answers one question from the model's stored user: whether
 * a login is needed.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.teltelor.zhangxunbao.mvp.contract.SplashContract;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.SplashView> {
    public SplashPresenter(SplashContract.Model model, SplashContract.SplashView view) {
        super(model, view);
    }

    /**
     * Returns true when the stored user's id is null or has length zero. The user object from
     * getStoredUser() is used without a null check, so the model has to supply one even when
     * nobody is logged in.
     */
    public boolean isLoginRequired() {
        return TextUtils.isEmpty(mModel.getStoredUser().getId());
    }
}
