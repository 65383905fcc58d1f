package com.teltelor.zhangxunbao.mvp.contract.profile;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

/**
 * The stored user: its data from the server, the login check and logout.
 */
public interface UserModel extends com.jess.arms.c.c {
    Observable<BaseJson<User>> getUserInfo();

    /**
     * Answers with the user while the stored login is still valid, and fails (status 0) once the
     * server refuses it.
     */
    Observable<BaseJson<User>> checkLogin();

    void logout();
}
