package com.teltelor.zhangxunbao.mvp.contract.payorder;

/**
 * The name PayOrderActivity implements; the pay screen is declared in contract.orderpay.
 */
public interface OrderPayView extends com.teltelor.zhangxunbao.mvp.contract.orderpay.OrderPayView {
}
