/*
 * Adapts a ChooseVoucherPresenter into an untyped RxJava Consumer that hands each Disposable it
 * receives to the presenter's static showLoadingAndAddDispose.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ChooseVoucherShowLoadingConsumer implements Consumer {
    private final ChooseVoucherPresenter presenter;

    private ChooseVoucherShowLoadingConsumer(ChooseVoucherPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static Consumer createConsumer(ChooseVoucherPresenter presenter) {
        return new ChooseVoucherShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // The cast throws ClassCastException for anything other than a Disposable, so this only
        // fits callbacks that deliver disposables, such as doOnSubscribe.
        ChooseVoucherPresenter.showLoadingAndAddDispose(presenter, (Disposable) disposable);
    }
}
