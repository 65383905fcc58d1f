/*
 * Declares the register contract. The model sends an SMS code to a telephone, returning a
 * VerifCode directly rather than inside BaseJson. It also registers with telephone, verifCode and
 * password.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        Observable<VerifCode> sendSmsCode(String telephone);

        Observable<BaseJson<User>> register(String telephone, String verifCode, String password);
    }
}
