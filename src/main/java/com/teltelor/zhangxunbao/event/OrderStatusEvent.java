package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "order_status" when an order's status changed (paid, cancelled, evaluated ...).
 */
public class OrderStatusEvent {
}
