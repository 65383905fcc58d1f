/*
 * Carries no data, so the event's type alone is the message.
 */
package com.teltelor.zhangxunbao.event;

public class BookingEvent {
}
