/*
 * Rx Action that loadVouchers attaches with doAfterTerminate, so the loading view loadOrder opened
 * is hidden once the voucher request completes or fails.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class VoucherHideLoadingAction implements Action {
    private final OrderPayPresenter presenter;

    private  VoucherHideLoadingAction(OrderPayPresenter presenter){
        this.presenter = presenter;
    }

    public static Action create(OrderPayPresenter presenter){
        return new VoucherHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onRequestTerminate();
    }
}
