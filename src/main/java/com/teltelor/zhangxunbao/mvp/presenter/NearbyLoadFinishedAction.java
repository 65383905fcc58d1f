/*
 * Adapts NearbyPresenter.hideLoading() into an RxJava Action, so it can be passed where a stream
 * takes a callback; the private constructor makes create() the only way to build one.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.functions.Action;

final class NearbyLoadFinishedAction implements Action {
    private final NearbyPresenter presenter;

    private NearbyLoadFinishedAction(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(NearbyPresenter presenter) {
        return new NearbyLoadFinishedAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoading();
    }
}
