package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;

/**
 * Carries a MessageUnreadCount as an event payload; the reference is stored as given, not copied.
 */
public class UserMessageEvent {
    public MessageUnreadCount messageUnreadCount;

    public UserMessageEvent(MessageUnreadCount messageUnreadCount) {
        this.messageUnreadCount = messageUnreadCount;
    }
}
