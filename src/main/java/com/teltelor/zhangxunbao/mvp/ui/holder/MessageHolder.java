/*
 * List row holder for messages. It scales its view for the screen, keeps the app's image loader
 * for callers, and attaches a small badge to the message content view.
 */
package com.teltelor.zhangxunbao.mvp.ui.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.zhy.autolayout.utils.AutoUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageHolder extends BaseViewHolder {
    public Badge badgeView;
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public MessageHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
        // The application context is cast to App to reach the shared component, so the application
        // must be an App.
        appComponent = ((App) itemView.getContext().getApplicationContext()).getAppComponent();
        imageLoader = appComponent.imageLoader();
        // The badge is created from the current activity rather than the row's context, and shows
        // fixed text at the content view's top end.
        badgeView = new QBadgeView(appComponent.appManager().getCurrentActivity())
                .bindTarget(getView(R.id.tv_message_content)).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(8.0F, true).stroke(Color.WHITE, 1.0F, true)
                .setBadgeText("新").setBadgePadding(2.0F, true).setShowShadow(true);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
