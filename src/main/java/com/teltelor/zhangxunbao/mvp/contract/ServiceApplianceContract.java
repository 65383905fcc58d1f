package com.teltelor.zhangxunbao.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ServiceApplianceContract {
    interface ServiceApplianceView extends com.jess.arms.mvp.IView {
        void showServiceDescriptionDialog();

        RxPermissions getRxPermissions();
    }
}
