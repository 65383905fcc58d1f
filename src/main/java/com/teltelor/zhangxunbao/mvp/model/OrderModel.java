/*
 * Wraps the order and payment requests behind OrderContract.Model. Every method reads the current
 * User from UserManager, puts that user's id and password after three fixed route strings, and
 * returns the Observable from a service obtained through mRepositoryManager. The Application
 * passed to the constructor is the only state these calls read, so they must run before onDestroy
 * clears it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.OrderContract;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.teltelor.zhangxunbao.mvp.model.entity.ZhifubaoPay;
import com.teltelor.zhangxunbao.mvp.model.api.service.ApiService;
import com.teltelor.zhangxunbao.mvp.model.api.service.PayApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;

import io.reactivex.Observable;

public class OrderModel extends BaseModel implements OrderContract.Model {
    private Gson gson;
    private Application application;


    @Override
    public Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId) {
        // If getUser() yields null, the getId() call below throws a NullPointerException before
        // any request is built; the same holds for every method here that reads the User.
        User user = UserManager.getInstance(application).getUser();

        return mRepositoryManager.obtainRetrofitService(ApiService.class).request("user", "bespeak", "app_order_detail", user.getId(), user.getUser_pass(), orderId, "1");
    }

    @Override
    public Observable<BaseJson<UserVoucher>> payByCoupon(String orderId, String couponId) {
        User user = UserManager.getInstance(application).getUser();

        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "coupon", "app_coupon_user_pay_one", user.getId(), user.getUser_pass(), orderId, couponId);
    }

    @Override
    public Observable<BaseJson<ZhifubaoPay>> getAlipayPay(String orderId, boolean isOrder, String amount, String prepay_amount) {
        User user = UserManager.getInstance(application).getUser();
        // isOrder becomes the string flag "1" or "0"; for example getAlipayPay("A7", false, "30",
        // "10") passes "A7", "0", "30", "10" after the credentials.
        return mRepositoryManager.obtainRetrofitService(PayApi.class).request("user", "pay", "prepayid_for_alipay", user.getId(), user.getUser_pass(), orderId, isOrder ? "1" : "0", amount, prepay_amount);

    }

    @Override
    public Observable<BaseJson> checkPayStatus(String orderId) {
        User user = UserManager.getInstance(application).getUser();
        // Unlike the two payment calls, this goes through ApiService rather than PayApi and
        // returns an untyped BaseJson.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "pay", "check_pay_status", user.getId(), user.getUser_pass(), orderId);
    }

    @Override
    public Observable<BaseJson<WeixinPay>> getWxPay(String orderId, boolean isOrder, String amount, String prepay_amount) {
        User user = UserManager.getInstance(application).getUser();
        // Same argument layout as getAlipayPay, but sent through postRequest with a different
        // route name and a WeixinPay body.
        return mRepositoryManager.obtainRetrofitService(PayApi.class).postRequest("user", "pay", "prepayid_for_wxpay", user.getId(), user.getUser_pass(), orderId, isOrder ? "1" : "0", amount, prepay_amount);

    }

    @Override
    public Observable<BaseJson<User>> getUserCenter() {
        User user = UserManager.getInstance(application).getUser();

        // Takes only the credentials; no order id is involved.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).request("user", "center", "app_index", user.getId(), user.getUser_pass());
    }

    public OrderModel(f repositoryManager, Gson gson, Application application) {

        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    // Releases held references.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After these assignments, any method that reads application passes null to
        // UserManager.getInstance, so the model must not be used past this point.
        this.gson = null;
        this.application = null;
    }
}
