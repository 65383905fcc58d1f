package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ThingDetailsContract {
    interface ThingDetailsView extends com.jess.arms.mvp.IView {
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<BaseJson> checkServiceArea(String city, String catId);
    }
}
