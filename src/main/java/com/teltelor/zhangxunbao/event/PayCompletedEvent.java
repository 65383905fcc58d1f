package com.teltelor.zhangxunbao.event;

// After a failed payment the pay screen stays, its amounts locked: the prepared payment carries voucher and score.
public class PayCompletedEvent {
    public boolean success;
    public boolean finishPage;

    public PayCompletedEvent(boolean success) {
        this.success = success;
        this.finishPage = success;
    }
}
