/*
 * Lists the user's vouchers for an order and reports the chosen one to the rest of the app. The
 * order amount, category id and current voucher id come from the launching intent and go to the
 * presenter. The presenter loads the list into its own adapter. confirm posts the presenter's
 * selected voucher on the event bus under the "choose_voucher" tag, then closes the screen. The
 * presenter drives the loading dialog and the empty view through the view callbacks.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.ChooseVoucherModule;
import com.teltelor.zhangxunbao.di.component.ChooseVoucherComponent;
import com.teltelor.zhangxunbao.event.VoucherChosenEvent;
import com.teltelor.zhangxunbao.mvp.contract.ChooseVoucherContract;
import com.teltelor.zhangxunbao.mvp.presenter.ChooseVoucherPresenter;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ChooseVoucherAdapter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import org.simple.eventbus.EventBus;

public class ChooseVoucherActivity extends BaseActivity<ChooseVoucherPresenter>
        implements ChooseVoucherContract.View {
    @BindView(R.id.rv_voucher)
    RecyclerView mRvVoucher;

    private MaterialDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_voucher;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ChooseVoucherComponent.builder()
                .appComponent(appComponent)
                .chooseVoucherModule(new ChooseVoucherModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("选择优惠券");
        UiUtils.configRecycleView(mRvVoucher, new LinearLayoutManager(this));
        // The adapter belongs to the presenter, so the list is attached to it before loading
        // starts and shows whatever the presenter puts in that adapter.
        mRvVoucher.setAdapter(mPresenter.getAdapter());
        // All three extras are read as strings, and any that the launcher did not set arrive as
        // null.
        mPresenter.loadUserVouchers(getIntent().getStringExtra("order_amount"), getIntent().getStringExtra("cat_id"),
                getIntent().getStringExtra("cou_id"));
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Whatever getSelectedVoucher returns at the moment of the tap is wrapped and posted as
        // is, then the screen closes whether or not anyone subscribes.
        EventBus.getDefault().post(new VoucherChosenEvent(mPresenter.getSelectedVoucher()), "choose_voucher");
        killMyself();
    }

    @Override
    public void showEmptyView(ChooseVoucherAdapter adapter) {
        // Uses the empty layout specific to usable vouchers, attached to this RecyclerView.
        adapter.setEmptyView(R.layout.view_empty_usable_voucher, mRvVoucher);
    }

    @Override
    public void showLoading() {
        // The dialog is stored so hideLoading can dismiss this same instance.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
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
