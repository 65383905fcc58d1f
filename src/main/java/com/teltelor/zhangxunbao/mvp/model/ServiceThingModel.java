/*
 * Loads a list of ServiceThing entries under a parent id through ServiceApi, without sending user
 * credentials.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;
import com.teltelor.zhangxunbao.mvp.model.api.service.ServiceApi;

import io.reactivex.Observable;

import java.util.List;

public class ServiceThingModel extends BaseModel implements ServiceThingContract.Model {
    private Gson gson;
    private Application application;

    public ServiceThingModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<List<ServiceThing>>> getServiceThings(String parent) {

        // The parent argument follows "portal", "jdcate", "cate_index". It goes through request,
        // unlike the brand lookup, which uses postRequest on the same service type.
        return mRepositoryManager.obtainRetrofitService(ServiceApi.class).request("portal", "jdcate", "cate_index", parent);
    }

    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list request uses neither field, so clearing them does not affect getServiceThings.
        this.gson = null;
        this.application = null;
    }
}
