/*
 * Declares the model behind paying for an order. It fetches the order detail, and payByCoupon gets
 * a UserVoucher for an amount and a category. It prepares a payment through getAlipayPay or
 * getWxPay, checks the payment status by order id, and loads the user center as a User.
 */
package com.teltelor.zhangxunbao.mvp.contract.orderpay;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.teltelor.zhangxunbao.mvp.model.entity.ZhifubaoPay;

import io.reactivex.Observable;

public interface OrderModelContract extends IModel {
    Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId);

    Observable<BaseJson<UserVoucher>> payByCoupon(String orderAmount, String catId);

    // isOrder: score is used; amount: the score; prepay_amount: the voucher's cl_id or "".
    Observable<BaseJson<ZhifubaoPay>> getAlipayPay(String orderId, boolean isOrder, String amount, String prepay_amount);

    /**
     * Takes the same four arguments as getAlipayPay.
     */
    Observable<BaseJson<WeixinPay>> getWxPay(String orderId, boolean isOrder, String amount, String prepay_amount);

    Observable<BaseJson> checkPayStatus(String orderId);

    Observable<BaseJson<User>> getUserCenter();
}
