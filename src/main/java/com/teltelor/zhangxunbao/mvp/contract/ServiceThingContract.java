package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;

import io.reactivex.Observable;

import java.util.List;

/**
 * Services of a category (ServiceThingsPresenter, ServiceThingModel); the screen's view is
 * ServiceThingsContract.ServiceThingsView.
 */
public interface ServiceThingContract {

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson<List<ServiceThing>>> getServiceThings(String parent);
    }
}
