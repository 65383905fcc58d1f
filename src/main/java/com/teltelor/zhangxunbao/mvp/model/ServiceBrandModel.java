/*
 * Fetches the brand list for a service category through ServiceApi; no user credentials are
 * attached to this request.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.teltelor.zhangxunbao.mvp.model.api.service.ServiceApi;

import io.reactivex.Observable;

import java.util.List;

public class ServiceBrandModel extends BaseModel implements ServiceBrandContract.Model {
    private Gson gson;
    private Application application;

    public ServiceBrandModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<List<ServiceBrand>>> getServiceBrands(String cate_id) {

        // cate_id is the only variable argument, sent after the route strings "portal", "jdcate"
        // and "brand_index"; the response body is a list of ServiceBrand.
        return mRepositoryManager.obtainRetrofitService(ServiceApi.class).postRequest("portal", "jdcate", "brand_index", cate_id);
    }

    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only references are dropped here. Nothing in getServiceBrands reads gson or application,
        // so it still builds requests after this point.
        this.gson = null;
        this.application = null;
    }
}
