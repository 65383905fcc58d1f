/*
 * Consumer passed to doOnSubscribe in requestSlwxUser; it shows loading and hands the
 * subscription's Disposable to the presenter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SlWxLoadingConsumer implements Consumer {
    private final LoginPresenter presenter;

    private SlWxLoadingConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new SlWxLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type takes Object; the cast holds because doOnSubscribe always passes a
        // Disposable.
        presenter.showLoadingAndAddDispose((Disposable) o);
    }
}
