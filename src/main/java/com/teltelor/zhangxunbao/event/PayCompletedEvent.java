package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "pay_completed" when a payment ends. A paid order closes the pay screen; after a
 * failed or cancelled payment the screen stays open with the amount inputs locked, since the
 * prepared payment already carries the chosen voucher and score.
 */
public class PayCompletedEvent {
    public boolean success;
    public boolean finishPage;

    public PayCompletedEvent(boolean success) {
        this.success = success;
        this.finishPage = success;
    }
}
