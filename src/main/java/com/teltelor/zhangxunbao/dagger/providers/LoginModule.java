/*
 * Holds the login view for getView; provideAdapter takes the concrete mvp.model LoginModel and
 * returns it unchanged as the contract's LoginModel interface type.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginView;

public class LoginModule {
    private LoginView view;

    public LoginModule(LoginView view) {
        this.view = view;
    }

    public LoginModel provideAdapter(com.teltelor.zhangxunbao.mvp.model.LoginModel model) {
        return model;
    }

    public LoginView getView() {
        return this.view;
    }
}
