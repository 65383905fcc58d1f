package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "new_message" when a push message arrives.
 */
public class NewMessageEvent {
}
