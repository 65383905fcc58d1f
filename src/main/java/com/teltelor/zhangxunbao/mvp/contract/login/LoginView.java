/*
 * Declares the login screen's callbacks for bad input, errors, the remember-password choice and
 * moving on to main.
 */
package com.teltelor.zhangxunbao.mvp.contract.login;

import com.jess.arms.mvp.IView;

public interface LoginView extends IView {
    void showInvalidAccount();

    void showEmptyPassword();

    boolean isRememberPassword();

    void showError(String message);

    void goToMain();
}
