package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.HModule;
import com.teltelor.zhangxunbao.di.component.ScoreComponent;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.presenter.ScorePresenter;

public class ScoreActivity extends com.jess.arms.base.c<ScorePresenter> implements ScoreView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_score)
    RecyclerView mRvScore;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_score;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        ScoreComponent
                .builder()
                .appComponent(appComponent)
                .hModule(new HModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("我的积分");
        com.jess.arms.d.f.a(mRvScore, new LinearLayoutManager(this));
        mRvScore.setAdapter(b.getAdapter());
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.f.c() {
            @Override
            public void a_(h refreshlayout) {
                b.loadScores(true);
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.f.a_2() {
            @Override
            public void a(h refreshlayout) {
                b.loadScores(false);
            }
        });
        b.loadScores(true);
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        mRefreshLayout.l();
        mRefreshLayout.m();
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
