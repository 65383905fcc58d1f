package com.teltelor.zhangxunbao.mvp.contract.login;

public interface LoginView extends com.jess.arms.mvp.IView {
    void showInvalidAccount();

    void showEmptyPassword();

    boolean isRememberPassword();

    void showError(String message);

    void goToMain();
}
