/*
 * Lists maintainers of one type for the caller to pick from, with the injected
 * MaintainerListPresenter loading them and supplying the adapter. The type, a category id and a
 * BDLocation all come from the launching intent and go straight to loadMaintainers. The screen
 * closes itself when a service_maintainer event is received.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.MaintainerListModule;
import com.teltelor.zhangxunbao.di.component.MaintainerListComponent;
import com.teltelor.zhangxunbao.event.ServiceMaintainerEvent;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.teltelor.zhangxunbao.mvp.presenter.MaintainerListPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import org.simple.eventbus.Subscriber;

public class MaintainerListActivity extends BaseActivity<MaintainerListPresenter> implements MaintainerSearchContract.View {
    @BindView(R.id.rv_maintainer)
    RecyclerView mRvMaintainer;
    private MaterialDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_maintainer_list;
    }

    @Override
    public void showLoading() {
        // Each call replaces loadingDialog, so hideLoading dismisses only the latest dialog.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MaintainerListComponent
                .builder()
                .appComponent(appComponent)
                .maintainerListModule(new MaintainerListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing maintainer_type counts as 1.
        int maintainerType = getIntent().getIntExtra("maintainer_type", 1);
        // Only type 2 titles the screen for choosing an engineer; 1 and any other value title it
        // for choosing an enterprise.
        setTitle(maintainerType == 2 ? "选择工程师" : "选择企业");
        UiUtils.configRecycleView(mRvMaintainer, new LinearLayoutManager(this));
        mRvMaintainer.setAdapter(mPresenter.getAdapter());
        // jdcate_id and location are read without defaults, so either one is null when the intent
        // lacks it.
        mPresenter.loadMaintainers(maintainerType, getIntent().getStringExtra("jdcate_id"),
                (BDLocation) getIntent().getParcelableExtra("location"));
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Receives ServiceMaintainerEvent posts tagged service_maintainer and finishes the list
     * without reading the event's contents.
     */
    @Subscriber(tag = "service_maintainer")
    public void onMaintainerChosen(ServiceMaintainerEvent event) {
        killMyself();
    }
}
