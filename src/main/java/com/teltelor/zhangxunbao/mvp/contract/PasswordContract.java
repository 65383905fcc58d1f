/*
 * Declares a password reset whose model takes a telephone, a verifCode and the new password; the
 * view adds nothing.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface PasswordContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<BaseJson> resetPassword(String telephone, String verifCode, String newPassword);
    }
}
