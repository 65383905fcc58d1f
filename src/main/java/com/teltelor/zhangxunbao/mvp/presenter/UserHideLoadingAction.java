/*
 * Rx Action that refreshUserInfo attaches with doAfterTerminate, so UserPresenter hides its
 * loading view once the refresh request completes or fails.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class UserHideLoadingAction implements Action {
    private final UserPresenter presenter;

    private  UserHideLoadingAction(UserPresenter presenter){
        this.presenter = presenter;
    }

    public static Action create(UserPresenter presenter){
        return new UserHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onRequestTerminate();
    }
}
