/*
 * Inherits every member of the orderpay OrderPayView and adds none.
 */
package com.teltelor.zhangxunbao.mvp.contract.payorder;

public interface OrderPayView extends com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderPayView {
}
