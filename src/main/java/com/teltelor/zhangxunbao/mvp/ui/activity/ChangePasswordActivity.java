package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.PasswordModule;
import com.teltelor.zhangxunbao.di.component.PasswordComponent;
import com.teltelor.zhangxunbao.mvp.contract.PasswordContract;
import com.teltelor.zhangxunbao.mvp.presenter.PasswordPresenter;
import com.teltelor.zhangxunbao.util.UserManager;

public class ChangePasswordActivity extends com.jess.arms.base.c<PasswordPresenter> implements PasswordContract.View {
    @BindView(R.id.tv_pwd_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_pwd_code)
    EditText mEtCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;

    @Override public int a(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override public void a(com.jess.arms.a.a.a_2 appComponent) {
        PasswordComponent
                .builder()
                .appComponent(appComponent)
                .passwordModule(new PasswordModule(this))
                .build()
                .inject(this);
    }

    @Override public void b(Bundle savedInstanceState) {
        setTitle(R.string.signin_change_password_title);
        mTvMobile.setText(UserManager.getInstance(this).getUser().getMobile());
    }

    @OnClick(R.id.btn_pwd_send_code)
    public void sendSmsCode() {
        b.sendSmsCode(mTvMobile.getText().toString());
    }

    @OnClick(R.id.btn_pwd_submit)
    public void submit() {
        b.resetPassword(mTvMobile.getText().toString(), mEtCode.getText().toString().trim(),
                mEtNewPassword.getText().toString());
    }

    @Override public void a() {
    }

    @Override public void b() {
    }

    @Override public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override public void c() {
        finish();
    }
}
