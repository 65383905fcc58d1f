/*
 * Receives the WeChat payment result and confirms it with the server before reporting it. onResp
 * handles the SDK response: a successful payment shows a loading dialog and starts queryPayStatus,
 * while a cancel, a failure or a non-payment response posts a failed PayCompletedEvent and closes
 * the activity. queryPayStatus polls the server for the order stored under "pay_order_id", counts
 * unpaid answers in unpaidAnswers and queries again until it sees success or reaches the limit;
 * payUnconfirmed ends the unresolved cases. Every outcome posts one PayCompletedEvent on the
 * "pay_completed" tag, and onDestroy disposes any running query.
 */
package com.teltelor.zhangxunbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.event.PayCompletedEvent;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.model.api.service.ApiService;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Holds the latest status request; each query rebuilds it.
     */
    private Observable<BaseJson> payRequest;
    /**
     * Loading dialog shown while polling; it is dismissed on success or in payUnconfirmed.
     */
    private MaterialDialog dialog;
    /**
     * Subscription of the latest query; onDestroy disposes it so that results arriving later are
     * not delivered to a destroyed activity.
     */
    private Disposable payQuery;
    /**
     * Count of non-success answers so far. At zero the next query starts at once, any other value
     * delays it by 2 seconds, and once the count exceeds 3 polling stops.
     */
    private int unpaidAnswers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        setContentView(R.layout.activity_wx_pay);
        Log.e("devlog", "onCreate: WXPayEntryActivity",null);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The query may still be pending here, or it may never have started, hence the null check.
        if (payQuery != null) payQuery.dispose();
        api.unregisterApp();
        api = null;
        dialog = null;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.e("devlog", "onNewIntent: ",null);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("reqlog","BaseReq----"+req.toString());
    }

    @Override
    public void onResp(final BaseResp resp) {
        Log.e("devlog", "onResp: WXPayEntryActivity"+resp.toString(), null);
        // Only payment-type responses are handled; any other type is reported as a failure.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                dialog = DialogUtils.getInstance().showLoadingDialog(WXPayEntryActivity.this, "正在请求,请稍候...", false);
                queryPayStatus();
            }else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                ToastUtils.showShortSafe("支付已取消");
                EventBus.getDefault().post(new PayCompletedEvent(false), "pay_completed");
                finish();
            }else{
                ToastUtils.showShortSafe("支付失败,请重试，错误码：" + resp.errCode);
                EventBus.getDefault().post(new PayCompletedEvent(false), "pay_completed");
                finish();
            }
        }else {
            ToastUtils.showShortSafe("支付失败，请重试");
            EventBus.getDefault().post(new PayCompletedEvent(false), "pay_completed");
            finish();
        }
    }
    // 查询支付结果，未成功时2秒后重新查询，至多3次
    public void queryPayStatus(){
        User user = UserManager.getInstance(this).getUser();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.payservice.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService build = retrofit.create(ApiService.class);
        payRequest = build.checkPayStatus("user", "pay", "check_pay_status", user.getId(), user.getUser_pass(),PreferenceUtils.getInstance(this).getString("pay_order_id"));
        // Trace: with unpaidAnswers at 0 the first query runs at once. Each unpaid answer raises
        // the count and starts a new query 2 seconds later, so at most 4 queries run before the
        // fourth unpaid answer brings the count to 4 and calls payUnconfirmed. Request errors are
        // retried through RetryWithDelay(3, 2) before they reach the error consumer.
        payQuery = payRequest.delaySubscription(unpaidAnswers == 0 ? 0 : 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson baseJson) throws Exception {
                        if(baseJson.isSuccess()){
                            DialogUtils.dismissDialog(dialog);
                            ToastUtils.showShortSafe("支付成功");
                            EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                            EventBus.getDefault().post(new PayCompletedEvent(true), "pay_completed");
                            // When this flag is set, the details screen opens for the paid order;
                            // the flag is cleared and the activity closed only after navigation
                            // arrives.
                            if(PreferenceUtils.getInstance(WXPayEntryActivity.this).getBoolean("is_automatic_jump",false)){
                                ARouter.getInstance().build("/order/details").withString("order_id",PreferenceUtils.getInstance(WXPayEntryActivity.this).getString("pay_order_id"))
                                        .navigation(WXPayEntryActivity.this,
                                                new NavCallback() {
                                                    @Override
                                                    public void onArrival(Postcard postcard) {
                                                        PreferenceUtils.getInstance(WXPayEntryActivity.this).putBoolean("is_automatic_jump",false);
                                                        finish();
                                                    }
                                                });

                            }else{
                                finish();
                            }
                        }else if(++unpaidAnswers <= 3){
                            queryPayStatus();
                        }else{
                            payUnconfirmed("支付结果未确认，请稍后查看订单");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any error that remains after the retries ends polling without a
                        // confirmed result.
                        payUnconfirmed("支付结果查询失败，请稍后查看订单");
                    }
                });
    }

    /**
     * Shared exit for unresolved payments: it hides the loading dialog, shows the message, reports
     * failure and closes the activity.
     */
    private void payUnconfirmed(String message){
        DialogUtils.dismissDialog(dialog);
        ToastUtils.showShortSafe(message);
        EventBus.getDefault().post(new PayCompletedEvent(false), "pay_completed");
        finish();
    }

}
