package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;

/**
 * Posted with tag "user_message" with the newest unread message counts.
 */
public class UserMessageEvent {
    public MessageUnreadCount messageUnreadCount;

    public UserMessageEvent(MessageUnreadCount messageUnreadCount) {
        this.messageUnreadCount = messageUnreadCount;
    }
}
