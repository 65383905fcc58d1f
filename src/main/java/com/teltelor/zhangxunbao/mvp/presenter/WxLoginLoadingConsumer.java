/*
 * Consumer passed to doOnSubscribe in loginWithSlwxUser; it shows loading and gives the
 * subscription's Disposable to the presenter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class WxLoginLoadingConsumer implements Consumer {
    private final LoginPresenter presenter;

    private WxLoginLoadingConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new WxLoginLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type takes Object; the cast holds because doOnSubscribe always passes a
        // Disposable.
        presenter.showLoadingAndAddDispose((Disposable) o);
    }
}
