/*
 * Keeps the voucher list view for getView; provideAdapter returns the supplied AppModel unchanged,
 * typed as VoucherListContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class VoucherListModule {
    private VoucherListContract.View view;

    public VoucherListModule(VoucherListContract.View view) {
        this.view = view;
    }

    public VoucherListContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public VoucherListContract.View getView() {
        return this.view;
    }
}
