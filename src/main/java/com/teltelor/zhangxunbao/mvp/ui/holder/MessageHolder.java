package com.teltelor.zhangxunbao.mvp.ui.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.a.a.a_2;
import com.jess.arms.base.b;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.zhy.autolayout.utils.AutoUtils;

import q.rorbin.badgeview.e;

/**
 * Message list row. It builds a badge on the content text when constructed.
 */
public class MessageHolder extends BaseViewHolder {
    public q.rorbin.badgeview.a_2 badgeView;
    private a_2 appComponent;
    private ImageLoader imageLoader;

    public MessageHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        // The application context must be an instance of b, or this cast throws
        // ClassCastException.
        appComponent = ((b) itemView.getContext().getApplicationContext()).a();
        imageLoader = appComponent.e();
        // The badge is tied to tv_message_content, so every layout used with this holder needs
        // that id.
        badgeView = new e(appComponent.h().a())
                .a(getView(R.id.tv_message_content)).b(Gravity.END | Gravity.TOP)
                .a(8.0F, true).a(Color.WHITE, 1.0F, true)
                .a("新").b(2.0F, true).a(true);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
