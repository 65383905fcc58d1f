/*
 * Holds the signed parameters needed to start a payment request.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeixinPay implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key package is mapped onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
