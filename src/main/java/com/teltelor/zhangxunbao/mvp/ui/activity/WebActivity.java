package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import butterknife.BindView;

import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.IModule;
import com.teltelor.zhangxunbao.di.component.WebComponent;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;
import com.teltelor.zhangxunbao.mvp.presenter.SimplePresenter;

public class WebActivity extends com.jess.arms.base.c<SimplePresenter> implements SimpleView {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        WebComponent
                .builder()
                .appComponent(appComponent)
                .iModule(new IModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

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
