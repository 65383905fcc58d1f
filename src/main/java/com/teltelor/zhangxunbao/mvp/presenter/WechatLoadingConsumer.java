/*
 * Rx Consumer that payWithWechat runs on subscription; it casts what it receives to Disposable and
 * hands it to onRequestSubscribe, which shows the request message and registers the disposable.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class WechatLoadingConsumer implements Consumer {
    private final OrderPayPresenter presenter;

    private  WechatLoadingConsumer(OrderPayPresenter presenter){
        this.presenter = presenter;
    }

    public static Consumer create(OrderPayPresenter presenter){
        return new WechatLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onRequestSubscribe((Disposable) o);
    }
}
