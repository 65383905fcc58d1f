/*
 * Binds RegisterActivity's phone, code and password inputs and attaches debounced click listeners
 * that call sendSmsCode and register. The two buttons have no activity field, so viewSendCode and
 * viewRegister hold them until unbind removes their listeners.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept only so unbind can reach the buttons again to clear their listeners.
     */
    private View viewSendCode;
    private View viewRegister;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mEtPassword'", EditText.class);
        // Looked up as a plain View: the button is needed only as a click source, so no cast is
        // made.
        view = Utils.findRequiredView(source, R.id.btn_register_send_code, "method 'sendSmsCode'");
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
        viewRegister = view;
        // The debounced listener ignores a tap arriving right after another debounced tap, which
        // damps double taps on the register button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mEtPassword = null;

        // Listeners are cleared after the fields, so the buttons no longer keep a listener that
        // refers to the activity.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
