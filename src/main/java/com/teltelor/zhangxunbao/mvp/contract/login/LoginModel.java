/*
 * Declares login by user name and password, fetching an SLWXUser for a code, and registering such
 * a user. Both login and register answer with a BaseJson of User.
 */
package com.teltelor.zhangxunbao.mvp.contract.login;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.SLWXUser;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public interface LoginModel extends IModel {
    Observable<BaseJson<User>> login(String userName, String password);

    Observable<BaseJson<SLWXUser>> getWeixinUser(String code);

    Observable<BaseJson<User>> register(SLWXUser slwxUser);
}
