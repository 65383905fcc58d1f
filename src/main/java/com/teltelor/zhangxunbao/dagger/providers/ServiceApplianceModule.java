/*
 * Keeps the ServiceApplianceView for getView, while provideAdapter takes a ServiceOrderModel and
 * returns it unchanged as ServiceOrderContract.Model, so this view's model type comes from the
 * service-order contract, not ServiceApplianceContract.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.ServiceApplianceContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceOrderContract;
import com.teltelor.zhangxunbao.mvp.model.ServiceOrderModel;

public class ServiceApplianceModule {
    private ServiceApplianceContract.ServiceApplianceView view;

    public ServiceApplianceModule(ServiceApplianceContract.ServiceApplianceView view) {
        this.view = view;
    }

    public ServiceOrderContract.Model provideAdapter(ServiceOrderModel model) {
        return model;
    }

    public ServiceApplianceContract.ServiceApplianceView getView() {
        return this.view;
    }
}
