/*
 * Holds a VoucherView for getView, and provideAdapter returns the given CouponModel unchanged as
 * CouponModelContract; MainComponent calls both to build a VoucherPresenter.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract;
import com.teltelor.zhangxunbao.mvp.contract.voucher.VoucherView;
import com.teltelor.zhangxunbao.mvp.model.CouponModel;

public class MainModule {
    private VoucherView view;

    public MainModule(VoucherView view) {
        this.view = view;
    }

    public CouponModelContract provideAdapter(CouponModel model) {
        return model;
    }

    public VoucherView getView() {
        return this.view;
    }
}
