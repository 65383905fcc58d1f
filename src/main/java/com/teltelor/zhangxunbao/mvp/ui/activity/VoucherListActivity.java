/*
 * Shows the list of claimable vouchers in a RecyclerView. initView gives the layout id and
 * setupActivityComponent injects the presenter through VoucherListComponent. initData reads
 * mPresenter, so it depends on that injection having run first. initData then shows the
 * presenter's adapter, opens the loading dialog and asks the presenter to load vouchers. The
 * presenter drives the screen back through showLoading, hideLoading, showMessage and killMyself.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.VoucherListModule;
import com.teltelor.zhangxunbao.di.component.VoucherListComponent;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherListPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

public class VoucherListActivity extends BaseActivity<VoucherListPresenter> implements VoucherListContract.View {
    @BindView(R.id.rv_voucher)
    RecyclerView mRvVoucher;
    /**
     * Holds the dialog from the last showLoading so hideLoading can close it; it is null until
     * then, and dismissDialog ignores null.
     */
    private MaterialDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_voucher_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        VoucherListComponent
                .builder()
                .appComponent(appComponent)
                .voucherListModule(new VoucherListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("领券中心");
        UiUtils.configRecycleView(mRvVoucher, new LinearLayoutManager(this));
        // The presenter owns the adapter, so loaded vouchers reach the list through it, not
        // through this activity.
        mRvVoucher.setAdapter(mPresenter.getAdapter());
        // The dialog is opened before the request starts, so it covers the whole load.
        showLoading();
        mPresenter.loadVouchers();
    }

    @Override
    public void showLoading() {
        // The true argument lets the user cancel the dialog while vouchers load.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before any toast is made.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
