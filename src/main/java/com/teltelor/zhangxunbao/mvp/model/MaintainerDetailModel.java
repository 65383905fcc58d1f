/*
 * Loads one maintainer's detail and the paged comments about that maintainer on behalf of the
 * signed-in user. Both methods read the user from UserManager with the held Application and send
 * its id and stored password ahead of their own arguments, so both need a signed-in user and must
 * run before onDestroy nulls the Application. Detail goes through MaintainerApi and comments
 * through ApiService, under the same leading route strings.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.ApiService;
import com.teltelor.zhangxunbao.mvp.model.api.service.MaintainerApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MaintainerDetailModel extends BaseModel implements MaintainerDetailContract.MaintainerDetailModelContract {
    private Gson gson;
    private Application application;

    public MaintainerDetailModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<MaintainerDetail>> getMaintainerDetail(String id) {
        User user = UserManager.getInstance(application).getUser();
        // A null user from getUser throws NullPointerException here; id is sent after the
        // credentials, unchanged.
        return mRepositoryManager.obtainRetrofitService(MaintainerApi.class).request("user", "bespeak", "app_work_comm", user.getId(), user.getUser_pass(),id);
    }

    @Override
    public Observable<BaseJson<ArrayList<Evaluation>>> getComments(String maintainerId, int page) {
        User user = UserManager.getInstance(application).getUser();
        // page is concatenated into a string, so page 2 is sent as "2"; the trailing "10" is the
        // same on every call.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).request("user", "bespeak", "app_work_comment_list",user.getId(),user.getUser_pass(),maintainerId,page+"","10");
    }

    @Override
    public void onDestroy() {
        // After this, either request method passes null to UserManager.getInstance.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
