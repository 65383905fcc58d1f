/*
 * Wraps a NearbyPresenter in an RxJava Action that calls its hideLoading when run, so it can be
 * passed to stream callbacks that take an Action.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class HomeDataFinishedAction implements Action {
    private final NearbyPresenter presenter;

    private HomeDataFinishedAction(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static Action create(NearbyPresenter presenter) {
        return new HomeDataFinishedAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoading();
    }
}
