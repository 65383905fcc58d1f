/*
 * Tests starting the app and the account screens with Robolectric: splash routing, password login
 * with input checks and remember-password, WeChat sign-in, registering with an SMS code, and
 * changing the password. Views are driven by id, SMS codes are read from Backend.smsCode, and each
 * test checks toasts, started activities and the user stored by UserManager. weixinAuthResponse is
 * shared with ProfileTest so it can sign in without a WeChat app.
 */
package com.teltelor.zhangxunbao;

import android.app.Activity;
import android.content.Intent;

import com.teltelor.zhangxunbao.mvp.ui.activity.ChangePasswordActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.RegisterActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.SplashActivity;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import example.app.backend.Backend;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: start, password login, WeChat login, register, change password. */
public class SignInTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutAUserAndMainWithOne() {
        // With no stored user, the splash must open login and finish itself. After signIn, a new
        // splash must open the main screen instead.
        Activity splash = Ui.launch(SplashActivity.class);
        assertStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());

        signIn(LI_MING, "123456");
        Ui.launch(SplashActivity.class);
        assertStarted(MainActivity.class);
    }

    @Test
    public void passwordLoginChecksInputSignsInAndRemembers() {
        Activity login = Ui.launch(LoginActivity.class);
        // Ten digits fail the 11-digit check first. An empty password and then a wrong one each
        // get their own toast, and the login screen stays open through all three.
        Ui.type(login, "et_account", "1381234567");
        Ui.type(login, "et_password", "123456");
        Ui.click(login, "btn_login");
        assertToast("请输入正确的11位手机号码");
        Ui.type(login, "et_account", LI_MING);
        Ui.type(login, "et_password", "");
        Ui.click(login, "btn_login");
        assertToast("请输入密码");
        Ui.type(login, "et_password", "654321");
        Ui.click(login, "btn_login");
        assertToast("账号或密码错误");
        assertFalse(login.isFinishing());

        Ui.type(login, "et_password", "123456");
        // Ticking remember-password must make the next login screen prefill both the account and
        // the password.
        Ui.click(login, "cb_remember_password");
        Ui.click(login, "btn_login");
        assertToast("欢迎回来李明");
        Intent main = assertStarted(MainActivity.class);
        // The main screen must be started with is_show_dialog set to true after a password login.
        assertTrue(main.getBooleanExtra("is_show_dialog", false));
        assertEquals(LI_MING, UserManager.getInstance(Ui.app()).getUser().getMobile());

        Activity again = Ui.launch(LoginActivity.class);
        assertEquals(LI_MING, Ui.text(again, "et_account"));
        assertEquals("123456", Ui.text(again, "et_password"));
    }

    @Test
    public void weixinLoginSignsInWithTheAuthCode() {
        Activity login = Ui.launch(LoginActivity.class);
        // No WeChat client is installed under Robolectric, so the button only toasts. The sign-in
        // is then completed by launching the callback activity with an auth code.
        Ui.click(login, "btn_weixin_login");
        assertToast("您还未安装微信客户端");

        Ui.launch(weixinAuthResponse("wx-auth-code-1"));
        assertTrue(Ui.until(10000, login::isFinishing));
        assertStarted(MainActivity.class);
        assertEquals("微信用户小周", UserManager.getInstance(Ui.app()).getUser().getUser_nicename());
    }

    @Test
    public void registeredAccountSignsInAndChangedPasswordReplacesTheOld() {
        Activity register = Ui.launch(RegisterActivity.class);
        Ui.type(register, "et_register_phone", "13700001111");
        Ui.click(register, "btn_register_send_code");
        // Waits until the backend has recorded a code for the number. A fixed wrong code must be
        // rejected before the real one is typed.
        assertTrue(Ui.until(8000, () -> Backend.smsCode("13700001111") != null));
        Ui.type(register, "et_register_code", "000000");
        Ui.type(register, "et_register_password", "pw1");
        Ui.click(register, "btn_register");
        assertToast("验证码错误");
        Ui.type(register, "et_register_code", Backend.smsCode("13700001111"));
        Ui.click(register, "btn_register");
        assertTrue(Ui.until(8000, register::isFinishing));
        signIn("13700001111", "pw1");

        Activity change = Ui.launch(ChangePasswordActivity.class);
        assertEquals("13700001111", Ui.text(change, "tv_pwd_mobile"));
        Ui.click(change, "btn_pwd_send_code");
        // A new code is read for the password change. Afterwards the old password must be refused
        // and the new one accepted.
        assertTrue(Ui.until(8000, () -> Backend.smsCode("13700001111") != null));
        Ui.type(change, "et_pwd_code", Backend.smsCode("13700001111"));
        Ui.type(change, "et_new_password", "pw2");
        Ui.click(change, "btn_pwd_submit");
        assertTrue(Ui.until(8000, change::isFinishing));

        Activity login = Ui.launch(LoginActivity.class);
        Ui.type(login, "et_account", "13700001111");
        Ui.type(login, "et_password", "pw1");
        Ui.click(login, "btn_login");
        assertToast("账号或密码错误");
        signIn("13700001111", "pw2");
    }

    /** The intent the WeChat app sends back after the user allowed the sign-in. */
    static Intent weixinAuthResponse(String code) {
        // Wraps a SendAuth response carrying the code into an intent for WXEntryActivity through
        // weixinResponse.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return weixinResponse(WXEntryActivity.class, resp);
    }
}
