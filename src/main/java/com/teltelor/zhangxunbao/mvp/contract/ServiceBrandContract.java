/*
 * Declares the service brand contract. The view adds nothing to IView, and the model lists the
 * brands for one cate_id.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceBrandContract {
    interface ServiceBrandView extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson<List<ServiceBrand>>> getServiceBrands(String cate_id);
    }
}
