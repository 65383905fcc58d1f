/*
 * Rx Action that payWithWechat attaches with doAfterTerminate, so OrderPayPresenter's
 * onRequestTerminate hides the loading view once the WeChat order request completes or fails.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class WechatHideLoadingAction implements Action {
    private final OrderPayPresenter presenter;

    private  WechatHideLoadingAction(OrderPayPresenter presenter){
        this.presenter = presenter;
    }

    public static Action create(OrderPayPresenter presenter){
        return new WechatHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onRequestTerminate();
    }
}
