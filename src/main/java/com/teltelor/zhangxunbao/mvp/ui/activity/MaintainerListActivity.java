package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.MaintainerListModule;
import com.teltelor.zhangxunbao.di.component.MaintainerListComponent;
import com.teltelor.zhangxunbao.event.ServiceMaintainerEvent;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.teltelor.zhangxunbao.mvp.presenter.MaintainerListPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import org.simple.eventbus.Subscriber;

public class MaintainerListActivity extends com.jess.arms.base.c<MaintainerListPresenter> implements MaintainerSearchContract.View {
    @BindView(R.id.rv_maintainer)
    RecyclerView mRvMaintainer;
    private MaterialDialog loadingDialog;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_maintainer_list;
    }

    @Override
    public void a() {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        MaintainerListComponent
                .builder()
                .appComponent(appComponent)
                .maintainerListModule(new MaintainerListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        com.jess.arms.d.f.a(message);
    }

    @Override
    public void b() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        int maintainerType = getIntent().getIntExtra("maintainer_type", 1);
        setTitle(maintainerType == 2 ? "选择工程师" : "选择企业");
        com.jess.arms.d.f.a(mRvMaintainer, new LinearLayoutManager(this));
        mRvMaintainer.setAdapter(b.getAdapter());
        b.loadMaintainers(maintainerType, getIntent().getStringExtra("jdcate_id"),
                (BDLocation) getIntent().getParcelableExtra("location"));
    }

    @Override
    public void c() {
        finish();
    }

    @Subscriber(tag = "service_maintainer")
    public void onMaintainerChosen(ServiceMaintainerEvent event) {
        c();
    }
}
