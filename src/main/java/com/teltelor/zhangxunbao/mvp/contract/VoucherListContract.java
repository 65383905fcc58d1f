package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;

import io.reactivex.Observable;

import java.util.List;

public interface VoucherListContract {
    interface View extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson<List<Voucher>>> getVouchers();

        Observable<BaseJson> receiveVoucher(String couId);
    }
}
