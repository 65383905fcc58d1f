/*
 * Shows one web page inside a WebView. The intent extras "title" and "url" give the screen title
 * and the address that initData loads. A SimplePresenter is injected through WebComponent, with an
 * IModule wrapping this view. The loading hooks do nothing, and messages are shown as toasts.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.IModule;
import com.teltelor.zhangxunbao.di.component.WebComponent;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;
import com.teltelor.zhangxunbao.mvp.presenter.SimplePresenter;

public class WebActivity extends BaseActivity<SimplePresenter> implements SimpleView {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        WebComponent
                .builder()
                .appComponent(appComponent)
                .iModule(new IModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read with getStringExtra, so callers must put them as strings under
        // these exact keys; a missing extra yields null.
        setTitle(getIntent().getStringExtra("title"));
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The page loads inside the WebView with no loading dialog, so this hook and hideLoading are
     * left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
