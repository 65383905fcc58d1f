package com.teltelor.zhangxunbao.mvp.contract;

/**
 * Vouchers offered after login. The model and view are declared in contract.voucher; this is the
 * name CouponModel implements.
 */
public interface CouponContract {

    interface CouponModelContract extends com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract {
    }
}
