/*
 * Base for a page that builds its own view. The constructor reads the image loader and error
 * handler from the app's AppComponent, inflates getLayoutId() with no parent into rootView, and
 * passes that root to initView.
 */
package com.teltelor.zhangxunbao.mvp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.ImageLoader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class BasePager {
    protected Context context;
    protected ImageLoader imageLoader;
    protected RxErrorHandler errorHandler;
    public View rootView;

    public BasePager(Context context) {
        this.context = context;
        AppComponent appComponent = ((App) context.getApplicationContext()).getAppComponent();
        imageLoader = appComponent.imageLoader();
        errorHandler = appComponent.rxErrorHandler();
        // Both abstract methods run inside this constructor, before any subclass field
        // initialisers have run.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initView(rootView);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);
}
