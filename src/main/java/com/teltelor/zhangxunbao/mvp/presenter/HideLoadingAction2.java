package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

/**
 * Passed to doAfterTerminate, so loading is hidden once the request completes or fails.
 */
final class HideLoadingAction2 implements Action {
    private final NearbyPresenter presenter;

    private HideLoadingAction2(NearbyPresenter presenter ){
        this.presenter = presenter;
    }

    public static Action create(NearbyPresenter presenter ){
        return new HideLoadingAction2(presenter );
    }
    @Override public void run() throws Exception {
        presenter.hideLoading();
    }
}
