package com.teltelor.zhangxunbao.mvp.contract.login;

/**
 * The sign-in screen as LoginPresenter drives it.
 */
public interface LoginView extends com.jess.arms.c.e {
    void showInvalidAccount();

    void showEmptyPassword();

    boolean isRememberPassword();

    void showError(String message);

    void goToMain();
}
