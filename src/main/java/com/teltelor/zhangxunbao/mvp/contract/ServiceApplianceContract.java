/*
 * Declares only a view, which shows the service description dialog and supplies RxPermissions;
 * there is no model.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ServiceApplianceContract {
    interface ServiceApplianceView extends IView {
        void showServiceDescriptionDialog();

        RxPermissions getRxPermissions();
    }
}
