/*
 * Binds LoginActivity's account, password and remember-password fields. It connects three click
 * targets (login, Weixin login and the register text) to their handler methods. unbind clears
 * every field, detaches every listener, and may run only once.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The three clickable views are held only so unbind can remove the listeners attached to them.
     */
    private View viewLogin;
    private View viewWeixinLogin;
    private View viewRegister;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. The field assigned right after each lookup is
        // what unbind later reaches.
        View view;
        // Required lookups throw an exception naming the field if the id is missing or has a
        // different type, so a layout change surfaces at bind time.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mCbRememberPassword = Utils.findRequiredViewAsType(source, R.id.cb_remember_password, "field 'mCbRememberPassword'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        viewLogin = view;
        // Debouncing listeners drop a click that comes before the previous click has been handled,
        // so a double tap starts one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_weixin_login, "method 'weixinLogin'");
        viewWeixinLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.weixinLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'jumpToRegister'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToRegister();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second unbind because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mCbRememberPassword = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewWeixinLogin.setOnClickListener(null);
        viewWeixinLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
