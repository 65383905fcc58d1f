/*
 * Declares the voucher list contract. The model fetches the vouchers and receives one by its
 * couId, and the view adds nothing to IView.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;

import io.reactivex.Observable;

import java.util.List;

public interface VoucherListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson<List<Voucher>>> getVouchers();

        Observable<BaseJson> receiveVoucher(String couId);
    }
}
