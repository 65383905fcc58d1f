/*
 * Holds the message view for getView; provideAdapter returns the AppModel it is given, unchanged,
 * as MessageContract.Model for MessageComponent's presenter.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.MessageContract;
import com.teltelor.zhangxunbao.mvp.model.AppModel;

public class MessageModule {
    private MessageContract.View view;

    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    public MessageContract.Model provideAdapter(AppModel model) {
        return model;
    }

    public MessageContract.View getView() {
        return this.view;
    }
}
