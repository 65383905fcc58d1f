package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Message;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;

import io.reactivex.Observable;

import java.util.List;

/**
 * The message centre (route /message/center, AppModel).
 */
public interface MessageContract {

    interface View extends com.jess.arms.c.e {
        /**
         * Shows the unread count of each message type.
         */
        void showUnreadCount(MessageUnreadCount unreadCount);
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount();

        /**
         * @param type "order", "comment" or "system"
         * @param page 1-based page of 10 messages, newest first
         */
        Observable<BaseJson<List<Message>>> getMessages(String type, int page);

        Observable<BaseJson> readMessage(String messageId);
    }
}
