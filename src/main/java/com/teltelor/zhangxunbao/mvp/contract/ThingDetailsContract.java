package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * A service's page (ThingDetailsPresenter, ThingDetailsActivity, AppModel).
 */
public interface ThingDetailsContract {

    interface ThingDetailsView extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        /**
         * Succeeds when the service is offered in the city.
         */
        Observable<BaseJson> checkServiceArea(String city, String catId);
    }
}
