/*
 * Implements the nine model contracts listed on the class in one object, turning each call into a
 * Retrofit request built through the inherited mRepositoryManager. The request goes to one of five
 * service interfaces: ApiService, PortalApi, UserApi, MessageApi or ServiceApi. Java picks the
 * overload from the argument count at compile time, and that overload fixes the response type. Two
 * calls differ from the rest: checkServiceArea sends no user data, and updateUserInfo takes its id
 * and token from the caller rather than from the stored user. The nickname field links
 * updateUserInfo to refreshUser, which must run after it.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.event.UserInformationEvent;
import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;
import com.teltelor.zhangxunbao.mvp.contract.ChooseVoucherContract;
import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.contract.MessageContract;
import com.teltelor.zhangxunbao.mvp.contract.OrderContract;
import com.teltelor.zhangxunbao.mvp.contract.OrderDetailContract;
import com.teltelor.zhangxunbao.mvp.contract.SplashContract;
import com.teltelor.zhangxunbao.mvp.contract.ThingDetailsContract;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.model.api.service.ApiService;
import com.teltelor.zhangxunbao.mvp.model.api.service.MessageApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.PortalApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.ServiceApi;
import com.teltelor.zhangxunbao.mvp.model.api.service.UserApi;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Message;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;
import com.teltelor.zhangxunbao.util.UserManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

// Requests for the user carry the stored user's id and user_pass first.
public class AppModel extends BaseModel implements SplashContract.Model, OrderContract.OrderListModel,
        OrderDetailContract.Model, EvaluationContract.Model, ChooseVoucherContract.Model,
        VoucherListContract.Model, AvatarEditContract.Model, MessageContract.Model, ThingDetailsContract.Model {
    /**
     * Used to reach UserManager on each call; onDestroy sets it to null.
     */
    private Application application;
    /**
     * Nickname from the latest updateUserInfo call, read by refreshUser; it stays null until
     * updateUserInfo has run once.
     */
    private String nickname;

    /**
     * repositoryManager is handed to BaseModel; the requests below obtain their services through
     * the inherited mRepositoryManager.
     */
    public AppModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.application = application;
    }

    /**
     * Reads the logged-in User from UserManager on every call, so each request uses whatever user
     * is stored at that moment.
     */
    @Override
    public User getStoredUser() {
        return UserManager.getInstance(application).getUser();
    }

    /**
     * Sends status as p3, the page number as text in p4 and the constant "10" in p5; for status
     * "1" and page 2 the query carries p3=1, p4=2, p5=10.
     */
    @Override
    public Observable<BaseJson<List<Order>>> getOrders(String status, int page) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestList("user", "bespeak", "app_order_list", user.getId(), user.getUser_pass(), status, page + "", "10");
    }

    /**
     * p3 is the order id and p4 the constant "1"; the four-value ApiService.request overload types
     * the reply as OrderDetail.
     */
    @Override
    public Observable<BaseJson<OrderDetail>> getOrderDetail(String orderId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).request("user", "bespeak", "app_order_detail", user.getId(), user.getUser_pass(), orderId, "1");
    }

    /**
     * cancelOrder, agreeCancelOrder and reassignOrder share the three-field form POST and differ
     * only in the a value; in each, the order id goes as p3.
     */
    @Override
    public Observable<BaseJson> cancelOrder(String orderId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_order_cancel", user.getId(), user.getUser_pass(), orderId);
    }

    @Override
    public Observable<BaseJson> agreeCancelOrder(String orderId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_order_cancel_agree", user.getId(), user.getUser_pass(), orderId);
    }

    @Override
    public Observable<BaseJson> reassignOrder(String orderId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_order_reassign", user.getId(), user.getUser_pass(), orderId);
    }

    /**
     * Uses the seven-field postRequest: p3 is the order id, p4 userMasterId, p5 userCompanyId, p6
     * star and p7 content, all sent as text.
     */
    @Override
    public Observable<BaseJson> submitEvaluation(String orderId, String userMasterId, String userCompanyId, String star, String content) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_order_comment", user.getId(), user.getUser_pass(),
                orderId, userMasterId, userCompanyId, star, content);
    }

    @Override
    public Observable<BaseJson> uploadEvaluationImage(String orderId, File image) {
        User user = getStoredUser();
        // Every image is sent with the image/png type, whatever the file holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), image);
        // The file part is named "comment" and keeps the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("comment", image.getName(), requestBody);
        // In a multipart request each text value needs its own RequestBody; with a null media type
        // they go out with no Content-Type, so p1, p2 and p3 arrive as plain text parts beside the
        // file.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).postRequest("user", "bespeak", "app_img_comment", RequestBody.create(null, user.getId()),
                RequestBody.create(null, user.getUser_pass()), RequestBody.create(null, orderId), part);
    }

    /**
     * Sends orderAmount as p3 and catId as p4 to PortalApi's four-value requestList, the overload
     * typed for a UserVoucher list.
     */
    @Override
    public Observable<BaseJson<List<UserVoucher>>> getUserVouchers(String orderAmount, String catId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(PortalApi.class).requestList("user", "coupon", "app_coupon_user_list", user.getId(), user.getUser_pass(), orderAmount, catId);
    }

    /**
     * Sends only the stored credentials; UserApi.requestList types the result as a Voucher list.
     */
    @Override
    public Observable<BaseJson<List<Voucher>>> getVouchers() {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).requestList("user", "coupon", "app_coupon_list", user.getId(), user.getUser_pass());
    }

    /**
     * couId goes as p3 through UserApi's three-field form POST, which returns an untyped BaseJson.
     */
    @Override
    public Observable<BaseJson> receiveVoucher(String couId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("user", "coupon", "app_coupon_receive", user.getId(), user.getUser_pass(), couId);
    }

    /**
     * Same multipart shape as uploadEvaluationImage, but the file part is named "avatar", only two
     * text parts are sent, and the service is UserApi.
     */
    @Override
    public Observable<BaseJson> uploadAvatar(File avatar) {
        User user = getStoredUser();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), avatar);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", avatar.getName(), requestBody);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("user", "center", "app_avatar_upload", RequestBody.create(null, user.getId()),
                RequestBody.create(null, user.getUser_pass()), part);
    }

    /**
     * Sends the caller's userId and token as p1 and p2, with id as p3 and nickname as p4. The
     * nickname is stored before the returned Observable is subscribed, so a later refreshUser
     * writes it whatever the server replies.
     */
    @Override
    public Observable<BaseJson<User>> updateUserInfo(String id, String nickname, String userId, String token) {
        this.nickname = nickname;
        return mRepositoryManager.obtainRetrofitService(UserApi.class).postRequest("user", "center", "app_edit_user", userId, token, id, nickname);
    }

    /**
     * Writes the saved nickname into the stored User's user_nicename and updates that row through
     * the user DAO. It then posts a UserInformationEvent under the tag "user_information" that
     * carries the nickname, with empty strings for the other two fields.
     */
    @Override
    public void refreshUser() {
        User user = getStoredUser();
        user.user_nicename = nickname;
        UserManager.getInstance(application).getUserDao().update(user);
        EventBus.getDefault().post(new UserInformationEvent("", nickname, ""), "user_information");
    }

    /**
     * p3 is the constant "2"; MessageApi's three-value request types the reply as
     * MessageUnreadCount.
     */
    @Override
    public Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount() {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(MessageApi.class).request("user", "Api", "app_get_message_count", user.getId(), user.getUser_pass(), "2");
    }

    /**
     * Passes "2" as p3, as getUnreadMessageCount does, then type, the page as text and "10" as p4
     * to p6. For type "a" and page 1 the query carries p4=a, p5=1, p6=10.
     */
    @Override
    public Observable<BaseJson<List<Message>>> getMessages(String type, int page) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(MessageApi.class).requestList("user", "Api", "app_get_message_list", user.getId(), user.getUser_pass(), "2", type, page + "", "10");
    }

    @Override
    public Observable<BaseJson> readMessage(String messageId) {
        User user = getStoredUser();
        return mRepositoryManager.obtainRetrofitService(MessageApi.class).postRequest("user", "Api", "app_read_message", user.getId(), user.getUser_pass(), messageId);
    }

    /**
     * Sends no credentials: city is p1 and catId p2, and the reply stays an untyped BaseJson.
     */
    @Override
    public Observable<BaseJson> checkServiceArea(String city, String catId) {
        return mRepositoryManager.obtainRetrofitService(ServiceApi.class).request("portal", "jdcate", "app_check_area", city, catId);
    }

    /**
     * After this call application is null, and any method that reads the stored user passes that
     * null to UserManager.getInstance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.application = null;
    }
}
