/*
 * View holder for the quick adapter library that also exposes the item view's context and the
 * app-wide image loader. Both are looked up once, when the holder is built.
 */
package com.teltelor.zhangxunbao.mvp.common;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.ImageLoader;

public class MyViewHolder extends BaseViewHolder {
    private Context context;
    private ImageLoader imageLoader;

    public MyViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The application context must be the App class, or this cast throws ClassCastException.
        imageLoader = ((App) context.getApplicationContext()).getAppComponent().imageLoader();
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
