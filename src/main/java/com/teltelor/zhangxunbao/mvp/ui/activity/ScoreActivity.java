package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.HModule;
import com.teltelor.zhangxunbao.di.component.ScoreComponent;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.presenter.ScorePresenter;

public class ScoreActivity extends com.jess.arms.base.BaseActivity<ScorePresenter> implements ScoreView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_score)
    RecyclerView mRvScore;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_score;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        ScoreComponent
                .builder()
                .appComponent(appComponent)
                .hModule(new HModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的积分");
        com.jess.arms.utils.UiUtils.configRecycleView(mRvScore, new LinearLayoutManager(this));
        mRvScore.setAdapter(mPresenter.getAdapter());
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadScores(true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadScores(false);
            }
        });
        mPresenter.loadScores(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.UiUtils.makeText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
