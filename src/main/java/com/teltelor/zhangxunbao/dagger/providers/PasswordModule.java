/*
 * Keeps the password view for getView and has two adapters: provideAdapter returns a PasswordModel
 * as PasswordContract.Model, and provideSmsModel returns a RegisterModel as
 * RegisterContract.Model, letting one consumer use both models; each is returned unchanged.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.PasswordContract;
import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.PasswordModel;
import com.teltelor.zhangxunbao.mvp.model.RegisterModel;

public class PasswordModule {
    private PasswordContract.View view;

    public PasswordModule(PasswordContract.View view) {
        this.view = view;
    }

    public PasswordContract.Model provideAdapter(PasswordModel model) {
        return model;
    }

    public RegisterContract.Model provideSmsModel(RegisterModel model) {
        return model;
    }

    public PasswordContract.View getView() {
        return this.view;
    }
}
