package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

import io.reactivex.Observable;

import java.util.List;

/**
 * Brand choice for a booking (ServiceBrandPresenter, ServiceBrandActivity, ServiceBrandModel).
 */
public interface ServiceBrandContract {

    interface ServiceBrandView extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson<List<ServiceBrand>>> getServiceBrands(String cate_id);
    }
}
