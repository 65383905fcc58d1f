/*
 * Nests the voucher package's CouponModelContract under CouponContract, adding no methods.
 */
package com.teltelor.zhangxunbao.mvp.contract;

public interface CouponContract {
    interface CouponModelContract extends com.teltelor.zhangxunbao.mvp.contract.voucher.CouponModelContract {
    }
}
