package com.teltelor.zhangxunbao.mvp.contract.voucher;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface CouponModelContract extends com.jess.arms.mvp.IModel {
    Observable<BaseJson> getCouponList();
}
