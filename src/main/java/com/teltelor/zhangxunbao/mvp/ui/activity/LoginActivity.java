package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.LoginModule;
import com.teltelor.zhangxunbao.di.component.LoginComponent;
import com.teltelor.zhangxunbao.event.LoginCodeEvent;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginView;
import com.teltelor.zhangxunbao.mvp.presenter.LoginPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PreferenceUtils;

import org.simple.eventbus.Subscriber;

public class LoginActivity extends com.jess.arms.base.c<LoginPresenter> implements LoginView {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_remember_password)
    CheckBox mCbRememberPassword;
    private MaterialDialog loadingDialog;

    @Override public int a(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override public void a(com.jess.arms.a.a.a_2 appComponent) {
        LoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override public void b(Bundle savedInstanceState) {
        setTitle(R.string.signin_login_title);
        PreferenceUtils preferences = PreferenceUtils.getInstance(this);
        if (preferences.getBoolean("is_remember_password", false)) {
            mCbRememberPassword.setChecked(true);
            mEtAccount.setText(preferences.getString("login_account"));
            mEtPassword.setText(preferences.getString("login_password"));
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        b.loginWithPassword(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString());
    }

    @OnClick(R.id.btn_weixin_login)
    public void weixinLogin() {
        b.sendWeixinAuth();
    }

    @OnClick(R.id.tv_register)
    public void jumpToRegister() {
        com.alibaba.android.arouter.b.a_2.a().a("/user/register").j();
    }

    @Subscriber(tag = "weixin_login_code")
    public void onWeixinCode(LoginCodeEvent event) {
        b.requestSlwxUser(event.code);
    }

    @Override public void showInvalidAccount() {
        a(getString(R.string.signin_invalid_account));
    }

    @Override public void showEmptyPassword() {
        a(getString(R.string.signin_empty_password));
    }

    @Override public boolean isRememberPassword() {
        return mCbRememberPassword.isChecked();
    }

    @Override public void showError(String message) {
        a(message);
    }

    @Override public void goToMain() {
        c();
    }

    @Override public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, getString(R.string.signin_logging_in), false);
    }

    @Override public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override public void c() {
        finish();
    }
}
