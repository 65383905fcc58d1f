package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.teltelor.zhangxunbao.util.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import example.app.backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A fresh app and a freshly seeded backend for each test; the screens a test opened are closed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String LI_MING = "13812345678";
    static final String WANG_FANG = "13987654321";

    @Before
    public void seedBackend() {
        Backend.reset();
    }

    @After
    public void closeScreens() {
        Ui.settle(300); // lets the last click's debounce end, or the next test's clicks are ignored
        Ui.closeAll();
    }

    /** Signs in on the login screen as a user would; the main screen it opens is not launched. */
    static User signIn(String mobile, String password) {
        final Activity login = Ui.launch(LoginActivity.class);
        Ui.type(login, "et_account", mobile);
        Ui.type(login, "et_password", password);
        Ui.click(login, "btn_login");
        assertTrue("signed in", Ui.until(10000, login::isFinishing));
        Ui.drainStarted();
        return UserManager.getInstance(Ui.app()).getUser();
    }

    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(Ui.app(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Ui.launch(intent);
    }

    static void assertToast(String text) {
        assertTrue("toast " + text, Ui.until(8000, () -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The next activity the app started, which must be of that type. */
    static Intent assertStarted(Class<?> type) {
        Intent next = Ui.nextStarted();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The p1, p2 (id, user_pass) of the signed-in user, as the backend's user/ actions take them. */
    static String login() {
        User user = UserManager.getInstance(Ui.app()).getUser();
        return "&p1=" + user.getId() + "&p2=" + user.getUser_pass();
    }

    /** Asks the backend, as another client would. */
    static JsonObject server(String query) throws Exception {
        return JsonParser.parseString(new String(fetch("http://app.example/index.php?" + query), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The intent the WeChat app sends to the app's entry activity with its answer. */
    static Intent weixinResponse(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = 638058496;
        return new Intent(Ui.app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
