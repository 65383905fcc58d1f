/*
 * Wraps a NearbyPresenter in an RxJava Action whose run() calls hideLoading(), so a stream can end
 * the view's refresh once it terminates.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class NearbyHideLoadingAction implements Action {
    private final NearbyPresenter presenter;

    private NearbyHideLoadingAction(NearbyPresenter presenter ){
        this.presenter = presenter;
    }

    public static Action create(NearbyPresenter presenter ){
        return new NearbyHideLoadingAction(presenter );
    }
    @Override public void run() throws Exception {
        presenter.hideLoading();
    }
}
