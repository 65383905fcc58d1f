/*
 * Rx Action that payWithAlipay attaches with doAfterTerminate, so once the Alipay order request
 * completes or fails, the presenter's onRequestTerminate hides the loading view.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class AlipayHideLoadingAction implements Action {
    private final OrderPayPresenter presenter;

    private  AlipayHideLoadingAction(OrderPayPresenter presenter){
        this.presenter = presenter;
    }

    public static Action create(OrderPayPresenter presenter){
        return new AlipayHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onRequestTerminate();
    }
}
