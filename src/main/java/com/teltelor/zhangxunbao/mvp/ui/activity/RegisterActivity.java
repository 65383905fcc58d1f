/*
 * Collects phone, SMS code and password for sign-up and hands them to RegisterPresenter. One
 * button asks for a code for the phone, and another submits all three. Results reach the user
 * through showMessage, and killMyself lets the presenter close the screen.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.RegisterModule;
import com.teltelor.zhangxunbao.di.component.RegisterComponent;
import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.et_register_phone)
    EditText mEtPhone;
    @BindView(R.id.et_register_code)
    EditText mEtCode;
    @BindView(R.id.et_register_password)
    EditText mEtPassword;

    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        RegisterComponent
                .builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitle(R.string.signin_register_title);
    }

    @OnClick(R.id.btn_register_send_code)
    public void sendSmsCode() {
        // The phone is trimmed, but an empty or malformed number is passed on as is, leaving any
        // checks to the presenter.
        mPresenter.sendSmsCode(mEtPhone.getText().toString().trim());
    }

    @OnClick(R.id.btn_register)
    public void register() {
        // Phone and code are trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces stay part of it.
        mPresenter.register(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(),
                mEtPassword.getText().toString());
    }

    /**
     * Both loading hooks are empty, so this screen shows no progress while the presenter works.
     */
    @Override public void showLoading() {
    }

    @Override public void hideLoading() {
    }

    @Override public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override public void killMyself() {
        finish();
    }
}
