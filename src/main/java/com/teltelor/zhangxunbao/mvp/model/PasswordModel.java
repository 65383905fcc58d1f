/*
 * Sends the password-reset request for PasswordContract.Model. Unlike the session-based models it
 * needs no stored User, because it passes the phone number and verification code instead of stored
 * credentials.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.PasswordContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;

import io.reactivex.Observable;

public class PasswordModel extends BaseModel implements PasswordContract.Model {
    private Gson gson;
    private Application application;

    public PasswordModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<BaseJson> resetPassword(String telephone, String verifCode, String newPassword) {
        // Arguments are positional: telephone, verifCode, newPassword, then the constant "2". The
        // raw cast lets whatever Observable type postRequest declares be returned as
        // Observable<BaseJson>.
        return (Observable) mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("user", "login", "app_dopassword_reset", telephone, verifCode, newPassword, "2");

    }

    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
