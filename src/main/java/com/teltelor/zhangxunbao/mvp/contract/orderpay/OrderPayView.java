/*
 * Extends IView with three callbacks a presenter uses to show a loading message, a user with its
 * order detail, and one UserVoucher.
 */
package com.teltelor.zhangxunbao.mvp.contract.orderpay;

import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;

public interface OrderPayView extends IView {
    void showLoadingWithMessage(String message);

    void showOrderData(User user, OrderDetail orderDetail);

    void showVoucher(UserVoucher voucher);
}
