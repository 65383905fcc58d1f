/*
 * Login screen offering account-and-password login, Weixin login and a jump to registration.
 * Button clicks go to the presenter, which reports back through the LoginView callbacks for
 * invalid input, errors, loading and success. A remembered account and password are read from
 * preferences on start. A Weixin code arriving on the event bus under the "weixin_login_code" tag
 * is passed to the presenter to finish that login.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.LoginModule;
import com.teltelor.zhangxunbao.di.component.LoginComponent;
import com.teltelor.zhangxunbao.event.LoginCodeEvent;
import com.teltelor.zhangxunbao.mvp.contract.login.LoginView;
import com.teltelor.zhangxunbao.mvp.presenter.LoginPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PreferenceUtils;

import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_remember_password)
    CheckBox mCbRememberPassword;
    private MaterialDialog loadingDialog;

    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        LoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitle(R.string.signin_login_title);
        PreferenceUtils preferences = PreferenceUtils.getInstance(this);
        // The fields are prefilled only when the remember flag is true. Otherwise they and the
        // checkbox keep their initial state.
        if (preferences.getBoolean("is_remember_password", false)) {
            mCbRememberPassword.setChecked(true);
            mEtAccount.setText(preferences.getString("login_account"));
            mEtPassword.setText(preferences.getString("login_password"));
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The account is trimmed, but the password is sent exactly as typed.
        mPresenter.loginWithPassword(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString());
    }

    @OnClick(R.id.btn_weixin_login)
    public void weixinLogin() {
        mPresenter.sendWeixinAuth();
    }

    @OnClick(R.id.tv_register)
    public void jumpToRegister() {
        // Navigates by route path through ARouter, so this path must match a registered route for
        // a screen to open.
        ARouter.getInstance().build("/user/register").navigation();
    }

    /**
     * Invoked through the event bus for events posted with this tag. The code is passed on
     * unchanged to the presenter's Weixin user request.
     */
    @Subscriber(tag = "weixin_login_code")
    public void onWeixinCode(LoginCodeEvent event) {
        mPresenter.requestSlwxUser(event.code);
    }

    @Override public void showInvalidAccount() {
        showMessage(getString(R.string.signin_invalid_account));
    }

    @Override public void showEmptyPassword() {
        showMessage(getString(R.string.signin_empty_password));
    }

    /**
     * Reports the checkbox state at the moment the presenter asks, not when the login button was
     * tapped.
     */
    @Override public boolean isRememberPassword() {
        return mCbRememberPassword.isChecked();
    }

    @Override public void showError(String message) {
        showMessage(message);
    }

    /**
     * Only finishes this activity; nothing here starts another screen.
     */
    @Override public void goToMain() {
        killMyself();
    }

    @Override public void showLoading() {
        // The dialog is stored so hideLoading dismisses this same instance.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, getString(R.string.signin_logging_in), false);
    }

    @Override public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override public void killMyself() {
        finish();
    }
}
