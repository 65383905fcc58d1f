package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "complete_booking" once a booking is submitted, so the booking screens close.
 */
public class BookingEvent {
}
