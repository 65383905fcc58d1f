/*
 * Receives WeChat SDK callbacks for login: each delivered intent, whether at creation or through
 * onNewIntent, goes to handleIntent, which calls back onReq or onResp. A successful authorization
 * response carries a code, which is posted on the EventBus under the tag "weixin_login_code" for
 * whichever screen started the login. The activity finishes after each response.
 */
package com.teltelor.zhangxunbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.LoginCodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent depends on onCreate having already run.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一旦应用集成上微信SDK， 就通过WXAPIFactory提供的工厂方法返回一个IWXAPI 的实现类
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // 注意，第三方应用入口Activity的包名应该是【WX_PACKAGE_NAME】.wxapi，然后继承
        // IWXAPIEventHandler接口，然后将intent和实现了IWXAPIEventHandler接口的对象传递给handleIntent方法；
        api.handleIntent(getIntent(), this);
        setContentView(R.layout.activity_wx_pay);
        Log.e("devlog", "onCreate: WXLoginActivity", null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it, then dispatches it to the
        // same handler.
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.e("devlog", "onNewIntent: ", null);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("devlog", "onResp: WXLoginActivity"+baseResp.toString(),  null);
        // Denied and cancelled logins are only logged; no event is posted, so listeners get no
        // notice of these outcomes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                //登录事件
                Log.i("WXTest", "onResp OK");
                // Only authorization responses carry a code; an OK response of any other type
                // posts nothing.
                if (baseResp instanceof SendAuth.Resp) {
                    final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    final String code = resp.code;
                    Log.i("devlog", "onResp code = " + code);

                    EventBus.getDefault().post(new LoginCodeEvent(code), "weixin_login_code");
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + baseResp.errCode);
                break;
        }
        // Runs for every error code, so the activity closes after each response it handles.
        finish();
    }
}
