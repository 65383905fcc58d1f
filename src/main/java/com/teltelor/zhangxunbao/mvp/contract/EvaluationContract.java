/*
 * Declares the evaluation contract. The view supplies RxPermissions. The model submits a star
 * rating and text for an order with a master id and a company id, and uploads one image per call
 * for that order.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.io.File;

public interface EvaluationContract {
    interface View extends IView {
        RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        Observable<BaseJson> submitEvaluation(String orderId, String userMasterId, String userCompanyId,
                                              String star, String content);

        Observable<BaseJson> uploadEvaluationImage(String orderId, File image);
    }
}
