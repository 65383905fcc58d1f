/*
 * Declares a model that checks the service area for a city and a catId and answers with a plain
 * BaseJson; the view adds nothing.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ThingDetailsContract {
    interface ThingDetailsView extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson> checkServiceArea(String city, String catId);
    }
}
