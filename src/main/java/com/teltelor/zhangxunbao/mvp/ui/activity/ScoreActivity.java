/*
 * Shows the user's points history in a pull-to-refresh list backed by ScorePresenter's adapter.
 * Refresh reloads from the first page with loadScores(true), and load-more asks for the next page
 * with loadScores(false). initData starts with one fresh load, and hideLoading closes whichever
 * indicator is running.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.HModule;
import com.teltelor.zhangxunbao.di.component.ScoreComponent;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.presenter.ScorePresenter;

public class ScoreActivity extends BaseActivity<ScorePresenter> implements ScoreView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_score)
    RecyclerView mRvScore;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_score;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module builder method is hModule, and the HModule it receives is given this
        // activity.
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
        UiUtils.configRecycleView(mRvScore, new LinearLayoutManager(this));
        mRvScore.setAdapter(mPresenter.getAdapter());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadScores(true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The activity keeps no page counter; the presenter tracks which page false
                // continues from.
                mPresenter.loadScores(false);
            }
        });
        // The first page is loaded directly here because the listeners above fire only on user
        // gestures.
        mPresenter.loadScores(true);
    }

    /**
     * Empty: during gesture loads the refresh layout's header or footer already shows progress,
     * while the initial load shows none.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both finish methods are called because hideLoading does not know which kind of load just
        // ended.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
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
