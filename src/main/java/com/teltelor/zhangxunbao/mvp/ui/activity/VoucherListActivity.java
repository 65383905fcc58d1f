package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.VoucherListModule;
import com.teltelor.zhangxunbao.di.component.VoucherListComponent;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherListPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

public class VoucherListActivity extends com.jess.arms.base.c<VoucherListPresenter> implements VoucherListContract.View {
    @BindView(R.id.rv_voucher)
    RecyclerView mRvVoucher;
    private MaterialDialog loadingDialog;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_voucher_list;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        VoucherListComponent
                .builder()
                .appComponent(appComponent)
                .voucherListModule(new VoucherListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("领券中心");
        com.jess.arms.d.f.a(mRvVoucher, new LinearLayoutManager(this));
        mRvVoucher.setAdapter(b.getAdapter());
        a();
        b.loadVouchers();
    }

    @Override
    public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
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
}
