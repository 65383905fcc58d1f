package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;

/**
 * Carries the chosen UserVoucher, stored as given, as one event.
 */
public class VoucherChosenEvent {
    public UserVoucher voucher;

    public VoucherChosenEvent(UserVoucher voucher) {
        this.voucher = voucher;
    }
}
