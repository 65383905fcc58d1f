package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface PasswordContract {
    interface View extends com.jess.arms.mvp.IView {
    }

    interface Model extends com.jess.arms.mvp.IModel {
        Observable<BaseJson> resetPassword(String telephone, String verifCode, String newPassword);
    }
}
