/*
 * Keeps the ServiceThingsView for getView, and provideAdapter returns a ServiceThingModel
 * unchanged as ServiceThingContract.Model, from the singular ServiceThingContract rather than the
 * ServiceThingsContract that supplies the view type.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ServiceThingContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingsContract;
import com.teltelor.zhangxunbao.mvp.model.ServiceThingModel;

public class ServiceThingsModule {
    private ServiceThingsContract.ServiceThingsView view;

    public ServiceThingsModule(ServiceThingsContract.ServiceThingsView view) {
        this.view = view;
    }

    public ServiceThingContract.Model provideAdapter(ServiceThingModel model) {
        return model;
    }

    public ServiceThingsContract.ServiceThingsView getView() {
        return this.view;
    }
}
