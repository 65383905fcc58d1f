package com.teltelor.zhangxunbao.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.io.File;

public interface EvaluationContract {
    interface View extends com.jess.arms.mvp.IView {
        RxPermissions getRxPermissions();
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<BaseJson> submitEvaluation(String orderId, String userMasterId, String userCompanyId,
                                              String star, String content);

        Observable<BaseJson> uploadEvaluationImage(String orderId, File image);
    }
}
