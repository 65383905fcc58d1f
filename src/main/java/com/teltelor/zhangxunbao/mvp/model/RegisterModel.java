/*
 * Issues the two sign-up requests behind RegisterContract.Model, the SMS code request and the
 * registration request, and neither of them reads the stored User.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;

import io.reactivex.Observable;

public class RegisterModel extends BaseModel implements RegisterContract.Model {
    private Gson gson;
    private Application application;

    public RegisterModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<VerifCode> sendSmsCode(String telephone) {
        // The constant "register" follows the phone number, and the result is a bare VerifCode
        // that is not wrapped in BaseJson.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("portal", "sms", "app_send", telephone, "register");
    }

    @Override
    public Observable<BaseJson<User>> register(String telephone, String verifCode, String password) {
        // Values are sent positionally in the order telephone, verifCode, password, then the
        // constant "2", which is the same trailing value resetPassword uses.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("user", "register", "app_register", telephone, verifCode, password, "2");
    }

    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
