/*
 * Holds the register view for getView; provideAdapter returns the supplied RegisterModel unchanged
 * as RegisterContract.Model, the same adapter PasswordModule exposes as provideSmsModel.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.RegisterModel;

public class RegisterModule {
    private RegisterContract.View view;

    public RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    public RegisterContract.Model provideAdapter(RegisterModel model) {
        return model;
    }

    public RegisterContract.View getView() {
        return this.view;
    }
}
