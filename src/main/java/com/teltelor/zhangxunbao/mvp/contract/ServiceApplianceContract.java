package com.teltelor.zhangxunbao.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The appliance order form (ServiceApplianceActivity); its model is ServiceOrderContract.Model.
 */
public interface ServiceApplianceContract {

    interface ServiceApplianceView extends com.jess.arms.c.e {
        void showServiceDescriptionDialog();

        RxPermissions getRxPermissions();
    }
}
