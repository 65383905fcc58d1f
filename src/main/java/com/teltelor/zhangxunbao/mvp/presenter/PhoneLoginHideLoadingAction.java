/*
 * Action that the password-login chain in LoginPresenter runs after it terminates, telling the
 * presenter to hide its loading view.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class PhoneLoginHideLoadingAction implements Action {
    private final LoginPresenter presenter;

    private PhoneLoginHideLoadingAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(LoginPresenter presenter) {
        return new PhoneLoginHideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoadingView();
    }
}
