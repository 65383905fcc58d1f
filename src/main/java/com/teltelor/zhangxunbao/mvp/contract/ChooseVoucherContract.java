package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ChooseVoucherAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Choosing a voucher for an order (ChooseVoucherPresenter, AppModel).
 */
public interface ChooseVoucherContract {

    interface View extends com.jess.arms.c.e {
        void showEmptyView(ChooseVoucherAdapter adapter);
    }

    interface Model extends com.jess.arms.c.c {
        /**
         * The user's vouchers usable for an order of this amount and category.
         */
        Observable<BaseJson<List<UserVoucher>>> getUserVouchers(String orderAmount, String catId);
    }
}
