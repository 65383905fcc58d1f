package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ThingDetailsContract {
    interface ThingDetailsView extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson> checkServiceArea(String city, String catId);
    }
}
