/*
 * Carries the ChooseVoucher view given at construction for getView, and provideAdapter hands back
 * the supplied AppModel unchanged, typed as ChooseVoucherContract.Model for the presenter.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ChooseVoucherContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class ChooseVoucherModule {
    private ChooseVoucherContract.View view;

    public ChooseVoucherModule(ChooseVoucherContract.View view) {
        this.view = view;
    }

    public ChooseVoucherContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public ChooseVoucherContract.View getView() {
        return this.view;
    }
}
