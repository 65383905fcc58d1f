/*
 * Action that hides the loading indicator of the VoucherListPresenter view through its
 * package-level static helper; loadVouchers attaches it with doAfterTerminate, so it runs once the
 * voucher request completes or fails.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class VoucherListHideLoadingAction implements Action {
    private final VoucherListPresenter presenter;

    private VoucherListHideLoadingAction(VoucherListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action createAction(VoucherListPresenter presenter) {
        return new VoucherListHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        VoucherListPresenter.hideLoading(presenter);
    }
}
