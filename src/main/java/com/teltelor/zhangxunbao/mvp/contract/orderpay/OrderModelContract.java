package com.teltelor.zhangxunbao.mvp.contract.orderpay;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.teltelor.zhangxunbao.mvp.model.entity.ZhifubaoPay;

import io.reactivex.Observable;

/**
 * Paying an order (OrderPayPresenter, OrderModel).
 */
public interface OrderModelContract extends com.jess.arms.c.c {
    Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId);

    /**
     * The best voucher the user holds for an order of this amount and category.
     */
    Observable<BaseJson<UserVoucher>> payByCoupon(String orderAmount, String catId);

    /**
     * @param isOrder       whether score is used
     * @param amount        the score used
     * @param prepay_amount the chosen voucher's cl_id, or ""
     */
    Observable<BaseJson<ZhifubaoPay>> getAlipayPay(String orderId, boolean isOrder, String amount, String prepay_amount);

    Observable<BaseJson<WeixinPay>> getWxPay(String orderId, boolean isOrder, String amount, String prepay_amount);

    Observable<BaseJson> checkPayStatus(String orderId);

    Observable<BaseJson<User>> getUserCenter();
}
