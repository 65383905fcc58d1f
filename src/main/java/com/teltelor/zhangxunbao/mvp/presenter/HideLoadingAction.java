/*
 * Action that hides the loading indicator of the AvatarEditPresenter view through its
 * package-level static helper; updateProfile attaches it with doAfterTerminate, so it runs after
 * the stream completes or fails.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {
    private final AvatarEditPresenter presenter;

    private HideLoadingAction(AvatarEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action createAction(AvatarEditPresenter presenter) {
        return new HideLoadingAction(presenter);
    }

    @Override
    public void run() throws Exception {
        AvatarEditPresenter.hideLoading(presenter);
    }
}
