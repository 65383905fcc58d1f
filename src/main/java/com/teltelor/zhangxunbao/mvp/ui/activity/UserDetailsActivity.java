/*
 * Lets the signed-in user view and change their avatar and nickname through AvatarEditPresenter.
 * initData fills both from the User held by UserManager. Tapping the avatar row asks the presenter
 * to show a photo chooser; picked results come back through onActivityResult into the presenter,
 * which can then call showAvatar. Saving sends the edited nickname together with the stored user's
 * id and password.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.UserDetailsModule;
import com.teltelor.zhangxunbao.di.component.UserDetailsComponent;
import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.presenter.AvatarEditPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.UserManager;

public class UserDetailsActivity extends BaseActivity<AvatarEditPresenter> implements AvatarEditContract.View {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    private RxPermissions rxPermissions;
    private ImageLoader imageLoader;
    private MaterialDialog loadingDialog;
    private User user;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_details;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Both are set before inject, so they already exist for later getRxPermissions and
        // showAvatar calls.
        rxPermissions = new RxPermissions(this);
        imageLoader = appComponent.imageLoader();
        UserDetailsComponent
                .builder()
                .appComponent(appComponent)
                .userDetailsModule(new UserDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("个人资料");
        // saveNickname reuses this same reference rather than reading UserManager again.
        user = UserManager.getInstance(this).getUser();
        mEtNickname.setText(user.getUser_nicename());
        showAvatar(user.getAvatar());
    }

    @OnClick(R.id.ll_avatar)
    public void changeAvatar() {
        mPresenter.showPhotoChooser();
    }

    @OnClick(R.id.btn_save)
    public void saveNickname() {
        // The user id is passed twice and the stored password is sent unchanged; only the trimmed
        // nickname comes from the input, and an empty nickname is not filtered here.
        mPresenter.updateProfile(user.getId(), mEtNickname.getText().toString().trim(), user.getId(), user.getUser_pass());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so the presenter has to tell requests apart by
        // requestCode.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAvatar(String path) {
        // placeholder_avatar_big shows while the image loads and again if loading fails.
        imageLoader.loadImage(this, GlideImageConfig.builder()
                .url(path)
                .placeholder(R.drawable.placeholder_avatar_big)
                .errorPic(R.drawable.placeholder_avatar_big)
                .imageView(mIvAvatar)
                .build());
    }

    @Override
    public void showUpdateSuccess(String message) {
        // Success and failure both show a plain message; neither updates the views or the stored
        // user.
        showMessage(message);
    }

    @Override
    public void showUpdateFailure(String message) {
        showMessage(message);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showLoading() {
        // Replaces any earlier dialog reference, so hideLoading closes only the latest one.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在保存...", true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
