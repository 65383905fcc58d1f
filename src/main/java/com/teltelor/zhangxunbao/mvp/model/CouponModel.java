/*
 * Fetches the signed-in user's coupon list: getCouponList reads the current user through
 * UserManager, using the held Application, and passes the user's id and stored password after
 * fixed route strings to PortalApi.requestList. onDestroy nulls that Application, so getCouponList
 * must not run after it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.CouponContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.PortalApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

public class CouponModel extends BaseModel implements CouponContract.CouponModelContract {
    private Gson gson;
    private Application application;

    public CouponModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson> getCouponList() {
        // If getUser returns null, user.getId() on the next line throws NullPointerException
        // before any request is built, so a user must be signed in.
        User user = UserManager.getInstance(application).getUser();
        return mRepositoryManager.obtainRetrofitService(PortalApi.class).requestList("user", "coupon", "app_coupon_list_check", user.getId(), user.getUser_pass());
    }
}
