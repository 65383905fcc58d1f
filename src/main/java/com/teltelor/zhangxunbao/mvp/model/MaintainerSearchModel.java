/*
 * Runs the maintainer search through MaintainerApi, sending the filter strings in a fixed order
 * after the route and ending with longitude and latitude from an optional location. All other
 * arguments are forwarded as given; only location is inspected. The search reads neither
 * UserManager nor its own fields, so onDestroy does not change what it sends.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.MaintainerApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;

import io.reactivex.Observable;

import java.util.List;

public class MaintainerSearchModel extends BaseModel implements MaintainerSearchContract.MaintainerSearchModelContract {
    private Gson gson;
    private Application application;

    public MaintainerSearchModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<BaseJson<List<MaintainerNearby>>> searchMaintainers(String serviceTypeId, String areaId, String sort, String minScore, String keyword, String distance, BDLocation location) {
        // without a location, longitude and latitude are sent empty
        if(location==null){
            // Both branches send the same ten leading values, ending in the fixed "10"; only the
            // last two differ.
            return mRepositoryManager.obtainRetrofitService(MaintainerApi.class).request("portal", "jdcate", "app_work", serviceTypeId, areaId, sort, minScore, keyword, distance, "10","","");
        }else{
            // Longitude comes before latitude, each turned into a string by concatenation, so a
            // longitude of 116.4 is sent as "116.4".
            return mRepositoryManager.obtainRetrofitService(MaintainerApi.class).request("portal", "jdcate", "app_work", serviceTypeId, areaId, sort, minScore, keyword, distance, "10",location.getLongitude()+"",location.getLatitude()+"");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
