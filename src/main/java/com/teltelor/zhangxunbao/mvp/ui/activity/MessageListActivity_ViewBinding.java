/*
 * Binds the six views MessageListActivity uses: the type RadioGroup, its three RadioButtons, the
 * SmartRefreshLayout and the message RecyclerView. unbind nulls them again. It attaches no
 * listeners; the activity sets its own in initData.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltelor.zhangxunbao.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds a different view type, so a layout
        // change shows up as soon as the activity binds.
        target.mRgMessageType = Utils.findRequiredViewAsType(source, R.id.rg_message_type, "field 'mRgMessageType'", RadioGroup.class);
        target.mRbMessageOrder = Utils.findRequiredViewAsType(source, R.id.rb_message_order, "field 'mRbMessageOrder'", RadioButton.class);
        target.mRbMessageComment = Utils.findRequiredViewAsType(source, R.id.rb_message_comment, "field 'mRbMessageComment'", RadioButton.class);
        target.mRbMessageSystem = Utils.findRequiredViewAsType(source, R.id.rb_message_system, "field 'mRbMessageSystem'", RadioButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        // After the first unbind target is null, so a repeat call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree once it is
        // unbound.
        target.mRgMessageType = null;
        target.mRbMessageOrder = null;
        target.mRbMessageComment = null;
        target.mRbMessageSystem = null;
        target.mRefreshLayout = null;
        target.mRvMessage = null;
    }
}
