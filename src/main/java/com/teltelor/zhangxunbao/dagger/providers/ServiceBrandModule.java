/*
 * Keeps the ServiceBrandView passed at construction for getView; provideAdapter returns the given
 * ServiceBrandModel unchanged, typed as ServiceBrandContract.Model.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.teltelor.zhangxunbao.mvp.model.ServiceBrandModel;

public class ServiceBrandModule {
    private ServiceBrandContract.ServiceBrandView view;

    public ServiceBrandModule(ServiceBrandContract.ServiceBrandView view) {
        this.view = view;
    }

    public ServiceBrandContract.Model provideAdapter(ServiceBrandModel model) {
        return model;
    }

    public ServiceBrandContract.ServiceBrandView getView() {
        return this.view;
    }
}
