package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceBrandContract {
    interface ServiceBrandView extends com.jess.arms.mvp.IView {
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<BaseJson<List<ServiceBrand>>> getServiceBrands(String cate_id);
    }
}
