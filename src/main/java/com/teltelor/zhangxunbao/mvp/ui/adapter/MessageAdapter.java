/*
 * Fills message rows with title, time and content, and uses the holder's badge to mark unread
 * messages. An is_read value of "0" shows the badge text 新; any other value, including null, hides
 * the badge.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.model.entity.Message;
import com.teltelor.zhangxunbao.mvp.ui.holder.MessageHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, MessageHolder> {
    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message message) {
        MessageHolder holder = (MessageHolder) helper;
        holder.setText(R.id.tv_message_title, message.title);
        holder.setText(R.id.tv_message_time, message.add_time);
        holder.setText(R.id.tv_message_content, message.content);
        // Both branches set the badge, so a recycled holder does not carry the badge state of its
        // previous message.
        if ("0".equals(message.is_read)) {
            holder.badgeView.setBadgeText("新");
        } else {
            holder.badgeView.hide(false);
        }
    }
}
