package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs on subscribe to the voucher load: shows the loading view and keeps the Disposable with the
 * presenter.
 */
final class ChooseVoucherShowLoadingConsumer implements Consumer {
    private final ChooseVoucherPresenter presenter;

    private ChooseVoucherShowLoadingConsumer(ChooseVoucherPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer createConsumer(ChooseVoucherPresenter presenter) {
        return new ChooseVoucherShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        ChooseVoucherPresenter.showLoadingAndAddDispose(presenter, (Disposable) disposable);
    }
}
