/*
 * Sends login and third-party sign-up requests through UserApi, each as fixed route strings
 * followed by the call's own arguments. getWeixinUser turns an authorization code into an
 * SLWXUser, which is the type register takes to produce a User; login takes a user name and
 * password directly. None of the three reads UserManager, so none needs a signed-in user.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.LoginContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.SLWXUser;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.LoginModelContract {
    private Gson gson;
    private Application application;

    public LoginModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<User>> register(SLWXUser slwxUser) {
        // The SLWXUser fields go out in the order openid, unionid, nickname, headimgurl, sex;
        // reordering them changes what the server receives at each position. A null slwxUser
        // throws NullPointerException here.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "register", "app_third_party_register",
                slwxUser.openid,
                slwxUser.unionid,
                slwxUser.nickname,
                slwxUser.headimgurl,
                slwxUser.sex);
    }

    @Override
    public Observable<BaseJson<SLWXUser>> getWeixinUser(String code) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "register", "app_third_get_weixin", code);
    }

    @Override
    public Observable<BaseJson<User>> login(String userName, String password) {
        // The fixed "2" precedes the credentials; the password is sent exactly as passed in.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "login", "app_login", "2", userName, password);
    }

    @Override
    public void onDestroy() {
        // None of the request methods reads gson or application, so nulling them does not change
        // what those methods send.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
