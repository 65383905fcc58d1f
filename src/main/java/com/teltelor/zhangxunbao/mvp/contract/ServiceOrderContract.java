/*
 * Declares the service order model. It submits an Order and gets an Order back, lists the service
 * descriptions for a cate_id, and uploads one image per call for an order id.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface ServiceOrderContract {
    interface Model extends IModel {
        Observable<BaseJson<Order>> submitOrder(Order order);

        Observable<BaseJson<List<ServiceDescription>>> getServiceDescriptions(String cate_id);

        Observable<BaseJson> uploadImage(String orderId, File image);
    }
}
