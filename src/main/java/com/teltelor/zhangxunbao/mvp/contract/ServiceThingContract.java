/*
 * Declares a model that lists the ServiceThing entries under one parent, which is passed as a
 * string.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceThingContract {
    interface Model extends IModel {
        Observable<BaseJson<List<ServiceThing>>> getServiceThings(String parent);
    }
}
