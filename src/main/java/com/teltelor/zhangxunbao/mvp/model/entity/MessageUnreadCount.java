package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * Unread message counts per message type.
 */
public class MessageUnreadCount implements Serializable {
    public int order;
    public int comment;
    public int system;
}
