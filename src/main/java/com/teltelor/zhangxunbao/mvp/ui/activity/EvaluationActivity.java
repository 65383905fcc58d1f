/*
 * Collects a star rating, a text review and pictures for an order, and hands them to the presenter
 * to submit. The order, master and company ids are read from the launching intent at submit time,
 * not stored. The picture grid uses an adapter built by the presenter. Activity results are
 * forwarded to the presenter. The RxPermissions instance created here is exposed through
 * getRxPermissions.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.EvaluationModule;
import com.teltelor.zhangxunbao.di.component.EvaluationComponent;
import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.presenter.EvaluationPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationActivity extends BaseActivity<EvaluationPresenter> implements EvaluationContract.View {
    @BindView(R.id.rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.et_evaluation_content)
    EditText mEtContent;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;

    private MaterialDialog loadingDialog;
    private RxPermissions rxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_evaluation;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Created before the component injects the presenter, so getRxPermissions already returns
        // this instance by the time injection finishes.
        rxPermissions = new RxPermissions(this);
        EvaluationComponent.builder()
                .appComponent(appComponent)
                .evaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("评价服务");
        // Four thumbnails per row in the picture grid.
        UiUtils.configRecycleView(mRvPictures, new GridLayoutManager(this, 4));
        mRvPictures.setAdapter(mPresenter.createPictureAdapter(this));
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The ids are read from the intent on every tap and are null if the launcher left them
        // out. The rating float is turned into text, so four stars is sent as "4.0". The review
        // text is trimmed before sending.
        mPresenter.submitEvaluation(getIntent().getStringExtra("order_id"),
                getIntent().getStringExtra("user_master_id"),
                getIntent().getStringExtra("user_company_id"),
                String.valueOf(mRatingBar.getRating()),
                mEtContent.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code; the presenter decides which ones
        // it handles.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // The dialog is kept so hideLoading dismisses the same instance.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在提交,请稍候...", false);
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

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
}
