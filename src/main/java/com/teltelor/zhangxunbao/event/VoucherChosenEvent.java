package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;

/**
 * Posted with tag "choose_voucher" with the voucher picked for an order, or null when none is.
 */
public class VoucherChosenEvent {
    public UserVoucher voucher;

    public VoucherChosenEvent(UserVoucher voucher) {
        this.voucher = voucher;
    }
}
