package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * The signed Alipay order string the server prepared for an order.
 */
public class ZhifubaoPay implements Serializable {
    public String zhifuma;
}
