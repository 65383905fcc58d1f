/*
 * Consumer handed to doOnSubscribe in updateProfile. On subscription it receives the stream's
 * Disposable and passes it to AvatarEditPresenter, which shows loading and registers the
 * subscription with the presenter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
    private final AvatarEditPresenter presenter;

    private ShowLoadingConsumer(AvatarEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer createConsumer(AvatarEditPresenter presenter) {
        return new ShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        AvatarEditPresenter.showLoadingAndAddDispose(presenter, (Disposable) disposable);
    }
}
