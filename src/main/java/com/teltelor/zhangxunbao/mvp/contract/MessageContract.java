/*
 * Declares the message screen's contract. The view shows unread counts. The model fetches those
 * counts, pages through messages of one type, and marks a single message read by its id.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Message;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;

import io.reactivex.Observable;

import java.util.List;

public interface MessageContract {
    interface View extends IView {
        void showUnreadCount(MessageUnreadCount unreadCount);
    }

    interface Model extends IModel {
        Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount();

        // type: "order", "comment" or "system".
        Observable<BaseJson<List<Message>>> getMessages(String type, int page);

        Observable<BaseJson> readMessage(String messageId);
    }
}
