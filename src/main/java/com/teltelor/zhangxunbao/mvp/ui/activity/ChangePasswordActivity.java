/*
 * Screen for changing the logged-in account's password. It shows the stored mobile number, lets
 * the user request an SMS code for it, and submits that code with a new password to the presenter.
 * Dagger injects the presenter in setupActivityComponent, and ButterKnife binds the views and
 * click handlers. The presenter reports back through showMessage and can close the screen with
 * killMyself.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.PasswordModule;
import com.teltelor.zhangxunbao.di.component.PasswordComponent;
import com.teltelor.zhangxunbao.mvp.contract.PasswordContract;
import com.teltelor.zhangxunbao.mvp.presenter.PasswordPresenter;
import com.teltelor.zhangxunbao.util.UserManager;

public class ChangePasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordContract.View {
    @BindView(R.id.tv_pwd_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_pwd_code)
    EditText mEtCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;

    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        PasswordComponent
                .builder()
                .appComponent(appComponent)
                .passwordModule(new PasswordModule(this))
                .build()
                .inject(this);
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitle(R.string.signin_change_password_title);
        // The number shown here is the same text that sendSmsCode and submit later read. So the
        // code always goes to the mobile stored for the current user, never to typed input.
        mTvMobile.setText(UserManager.getInstance(this).getUser().getMobile());
    }

    @OnClick(R.id.btn_pwd_send_code)
    public void sendSmsCode() {
        mPresenter.sendSmsCode(mTvMobile.getText().toString());
    }

    @OnClick(R.id.btn_pwd_submit)
    public void submit() {
        // Only the SMS code is trimmed. The new password is passed exactly as typed, including any
        // leading or trailing spaces.
        mPresenter.resetPassword(mTvMobile.getText().toString(), mEtCode.getText().toString().trim(),
                mEtNewPassword.getText().toString());
    }

    /**
     * Left empty, so no loading indicator appears on this screen while requests run.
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
