/*
 * Copies the server-issued payment fields of a WeixinPay into a WeChat SDK PayReq and sends the
 * request through the IWXAPI the caller supplies. The helper holds no state, so the lazy singleton
 * only shares one object.
 */
package com.teltelor.zhangxunbao.util;

import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

// The result arrives at WXPayEntryActivity.
public class WechatPayHelper {
    private static WechatPayHelper instance;

    private WechatPayHelper() {
    }

    public static synchronized WechatPayHelper getInstance() {
        if (instance == null) {
            instance = new WechatPayHelper();
        }
        return instance;
    }

    public void pay(IWXAPI api, WeixinPay weixinPay) {
        PayReq request = new PayReq();
        // Each field is copied unchanged. packageValue fills the request's packageValue field.
        request.appId = weixinPay.appid;
        request.partnerId = weixinPay.partnerid;
        request.prepayId = weixinPay.prepayid;
        request.packageValue = weixinPay.packageValue;
        request.nonceStr = weixinPay.noncestr;
        request.timeStamp = weixinPay.timestamp;
        request.sign = weixinPay.sign;
        api.sendReq(request);
    }
}
