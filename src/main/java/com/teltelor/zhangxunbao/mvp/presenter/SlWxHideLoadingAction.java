/*
 * Action that requestSlwxUser runs after its request terminates; its only job is to ask
 * LoginPresenter to hide the loading view.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class SlWxHideLoadingAction implements Action {
    private final LoginPresenter presenter;

    private SlWxHideLoadingAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(LoginPresenter presenter) {
        return new SlWxHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoadingView();
    }
}
