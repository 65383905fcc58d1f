/*
 * Handles service bookings for ServiceOrderContract.Model: it submits an order with the current
 * user's credentials, loads ServiceDescription lists for a category, and uploads an image for an
 * order as a multipart request. The submit and upload calls read the User from UserManager, so
 * they depend on application staying set until onDestroy.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.ServiceOrderContract;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.api.service.ApiService;
import com.teltelor.zhangxunbao.mvp.model.api.service.ServiceApi;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServiceOrderModel extends BaseModel implements ServiceOrderContract.Model {
    private Gson gson;
    private Application application;

    public ServiceOrderModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson<Order>> submitOrder(Order order) {
        User user = UserManager.getInstance(application).getUser();

        // All 17 values after the route strings are positional: the id and password come first,
        // then the Order fields from jdcate_id to current_city. Reordering them changes which
        // field lands in each slot.
        return mRepositoryManager.obtainRetrofitService(ServiceApi.class).request("user", "bespeak", "app_bespeak_post", user.getId(), user.getUser_pass(),
                order.jdcate_id, order.brand_id, order.guarantee_type, order.mobile, order.address, order.qu_address, order.ipcode_j, order.ipcode_w,
                order.names, order.best_time, order.how_oos, order.order_type, order.user_master_id, order.user_company_id, order.current_city);
    }

    @Override
    public Observable<BaseJson<List<ServiceDescription>>> getServiceDescriptions(String cate_id) {

        // Uses getRequest and sends only cate_id, with no credentials.
        return mRepositoryManager.obtainRetrofitService(ServiceApi.class).getRequest("portal", "jdcate", "guzhang_index", cate_id);

    }

    @Override
    public Observable<BaseJson> uploadImage(String orderId, File image) {
        User user = UserManager.getInstance(application).getUser();
        // The file is always labelled image/png, whatever its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), image);
        // The form field name is "order" and the part keeps the file's own name, for example
        // "photo.png" for /sdcard/photo.png.
        MultipartBody.Part part = MultipartBody.Part.createFormData("order", image.getName(), requestBody);

        // The id, password and order id are wrapped in RequestBody with no media type, so they
        // travel as plain multipart parts alongside the image part.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_img_photo", RequestBody.create(null, user.getId()), RequestBody.create(null, user.getUser_pass()), RequestBody.create(null, orderId), part);
    }

    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
