/*
 * Action that loginWithSlwxUser runs after the register request terminates; it hides the loading
 * view through the presenter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class WxLoginHideLoadingAction implements Action {
    private final LoginPresenter presenter;

    private WxLoginHideLoadingAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(LoginPresenter presenter) {
        return new WxLoginHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoadingView();
    }
}
