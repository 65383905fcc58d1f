/*
 * One call returning a raw BaseJson, whose payload therefore has no declared type.
 */
package com.teltelor.zhangxunbao.mvp.contract.voucher;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface CouponModelContract extends IModel {
    Observable<BaseJson> getCouponList();
}
