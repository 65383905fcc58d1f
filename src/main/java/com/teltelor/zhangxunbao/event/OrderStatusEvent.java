package com.teltelor.zhangxunbao.event;

/**
 * Carries no data, so the event's type alone is the message.
 */
public class OrderStatusEvent {
}
