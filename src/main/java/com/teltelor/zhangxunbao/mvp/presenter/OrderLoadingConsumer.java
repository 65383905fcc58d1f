/*
 * Rx Consumer that loadOrder runs on subscription; it casts what it receives to Disposable and
 * passes it to onLoadSubscribe, which shows the plain loading view and registers the disposable.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class OrderLoadingConsumer implements Consumer {
    private final OrderPayPresenter presenter;

    private  OrderLoadingConsumer(OrderPayPresenter presenter){
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter presenter){
        return new OrderLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onLoadSubscribe((Disposable) o);
    }
}
