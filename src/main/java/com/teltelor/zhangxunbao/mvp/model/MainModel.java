/*
 * Supplies the home screen with data from several endpoints. Each method picks one service
 * interface (PortalApi, MaintainerApi or MessageApi) from the inherited repository manager and
 * issues a request built from fixed route strings plus its arguments. Only getUnreadMessageCount
 * reads the user through UserManager, so it alone depends on the Application field and on a
 * signed-in user; calling it after onDestroy passes null to UserManager.getInstance.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.HomeContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.MaintainerApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.MessageApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.PortalApi;
import com.teltelor.zhangxunbao.mvp.model.entity.Advertisement;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VersionNumber;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel implements HomeContract.HomeModel {
    private Gson gson;
    private Application application;

    public MainModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<VersionNumber>> checkUpdate(String version) {
        // The version string is forwarded unchanged as the only argument after the route.
        return mRepositoryManager.obtainRetrofitService(PortalApi.class).request("portal", "index", "check_update_android_app", version);
    }

    @Override
    public Observable<BaseJson<List<MaintainerNearby>>> loadNearbyMaintainers(String type, String areaId, int page) {
        // page is turned into a string by concatenation, so page 3 is sent as "3"; the fixed "1"
        // and "20" are sent unchanged around type, areaId and page.
        return mRepositoryManager.obtainRetrofitService(MaintainerApi.class).request("portal", "jdcate", "app_work_jin", "1", type, areaId, page + "", "20");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount() {
        User user = UserManager.getInstance(application).getUser();
        // The user's id and stored password come before the fixed "2"; a null user from getUser
        // throws NullPointerException here before any request is made.
        return mRepositoryManager.obtainRetrofitService(MessageApi.class).request("user", "Api", "app_get_message_count", user.getId(), user.getUser_pass(),"2");
    }

    @Override
    public Observable<BaseJson<Advertisement>> getAdvertisement() {
        // Takes no arguments beyond the route, so every call sends the same request.
        return mRepositoryManager.obtainRetrofitService(PortalApi.class).request("portal", "index", "index_flash_app_all");
    }

    @Override
    public Observable<BaseJson<List<ServiceType>>> getServiceTypes(){
        // Uses requestList with a fixed "0" argument, so the same list request goes out on each
        // call.
        return mRepositoryManager.obtainRetrofitService(PortalApi.class).requestList("portal", "jdcate", "cate_index", "0");
    }
}
