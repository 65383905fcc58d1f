/*
 * Declares the voucher-choosing contract. The view only needs a way to show an empty state on its
 * adapter. The model fetches the user's vouchers for an order amount and a category id.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ChooseVoucherAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface ChooseVoucherContract {
    interface View extends IView {
        void showEmptyView(ChooseVoucherAdapter adapter);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<UserVoucher>>> getUserVouchers(String orderAmount, String catId);
    }
}
