/*
 * Holds unread message counts per category: order, comment and system.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class MessageUnreadCount implements Serializable {
    public int order;
    public int comment;
    public int system;
}
