/*
 * Loads the signed-in user's score records page by page through UserApi.requestPage, sending the
 * user's id and stored password ahead of the page number. The Application is held only to reach
 * UserManager, so loadScores needs a signed-in user and must be called before onDestroy.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.ScoreContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

public class ScoreModel extends BaseModel implements ScoreContract.ScoreModelContract {
    private Gson gson;
    private Application application;

    public ScoreModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<List<Jifen>>> loadScores(int page) {
        // A null user from getUser throws NullPointerException on the next line, before any
        // request is made.
        User user = UserManager.getInstance(application).getUser();
        // page 1 is sent as "1"; the "10" after it is fixed on every call.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).requestPage("user", "bespeak", "app_score_list", user.getId(), user.getUser_pass(), page + "", "10");
    }

    /**
     * Drops gson and application after super.onDestroy(). A later loadScores passes null to
     * UserManager.getInstance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
