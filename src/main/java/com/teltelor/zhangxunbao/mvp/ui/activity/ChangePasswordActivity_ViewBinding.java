/*
 * Wires ChangePasswordActivity's annotated fields and click methods to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view and assigns the three
 * text views to the activity. It also attaches click listeners that call sendSmsCode and submit.
 * unbind clears the activity fields, detaches both listeners, and can run only once per binding.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * The two clickable views are kept only so unbind can remove the listeners attached to them.
     */
    private View viewSendCode;
    private View viewSubmit;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or has a different view type. A layout mismatch therefore fails at bind time
        // instead of leaving a null field.
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_pwd_mobile, "field 'mTvMobile'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_code, "field 'mEtCode'", EditText.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_pwd_send_code, "method 'sendSmsCode'");
        viewSendCode = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a rapid double tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pwd_submit, "method 'submit'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobile = null;
        target.mEtCode = null;
        target.mEtNewPassword = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
