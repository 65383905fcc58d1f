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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.EvaluationModule;
import com.teltelor.zhangxunbao.di.component.EvaluationComponent;
import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.presenter.EvaluationPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationActivity extends com.jess.arms.base.c<EvaluationPresenter> implements EvaluationContract.View {
    @BindView(R.id.rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.et_evaluation_content)
    EditText mEtContent;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;

    private MaterialDialog loadingDialog;
    private RxPermissions rxPermissions;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_evaluation;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        rxPermissions = new RxPermissions(this);
        EvaluationComponent.builder()
                .appComponent(appComponent)
                .evaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("评价服务");
        com.jess.arms.d.f.a(mRvPictures, new GridLayoutManager(this, 4));
        mRvPictures.setAdapter(b.createPictureAdapter(this));
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        b.submitEvaluation(getIntent().getStringExtra("order_id"),
                getIntent().getStringExtra("user_master_id"),
                getIntent().getStringExtra("user_company_id"),
                String.valueOf(mRatingBar.getRating()),
                mEtContent.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        b.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在提交,请稍候...", false);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void c() {
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
}
