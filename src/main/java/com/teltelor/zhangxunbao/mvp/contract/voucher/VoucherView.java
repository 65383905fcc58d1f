package com.teltelor.zhangxunbao.mvp.contract.voucher;

/**
 * The main screen, where VoucherPresenter offers the vouchers after login.
 */
public interface VoucherView extends com.jess.arms.c.e {
}
