package com.teltelor.zhangxunbao.mvp.contract.profile;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public interface UserModel extends IModel {
    Observable<BaseJson<User>> getUserInfo();

    // Fails (status 0) once the server refuses the stored login.
    Observable<BaseJson<User>> checkLogin();

    void logout();
}
