/*
 * Covers profile session actions for ProfileContract.Model. logout goes straight to UserManager,
 * while the info and login-check requests read the stored User and send its id and password. All
 * three use application, which onDestroy sets to null.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.ProfileContract;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;

import io.reactivex.Observable;

public class UserModel extends BaseModel implements ProfileContract.Model {
    private Gson gson;
    private Application application;

    public UserModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public void logout() {
        // Purely local; no request is made.
        UserManager.getInstance(application).logout();
    }

    @Override
    public Observable<BaseJson<User>> getUserInfo() {
        User user = UserManager.getInstance(application).getUser();

        // Same route and arguments as OrderModel.getUserCenter.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "center", "app_index", user.getId(), user.getUser_pass());
    }

    @Override
    public Observable<BaseJson<User>> checkLogin() {
        User user = UserManager.getInstance(application).getUser();

        // getIPAddress(true) asks for an IPv4 address. It is sent after the credentials and before
        // the user's mobile number, in that positional order.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "login", "app_check_user_login", user.getId(), user.getUser_pass(), NetworkUtils.getIPAddress(true), user.getMobile());
    }
}
