/*
 * Binds MaintainerListActivity's rv_maintainer RecyclerView into mRvMaintainer and clears it on
 * unbind. No click listeners are attached, so unbind only nulls fields.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class MaintainerListActivity_ViewBinding implements Unbinder {
    private MaintainerListActivity target;

    @UiThread
    public MaintainerListActivity_ViewBinding(MaintainerListActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no rv_maintainer of type RecyclerView, rather than
        // leaving the field null.
        target.mRvMaintainer = Utils.findRequiredViewAsType(source, R.id.rv_maintainer, "field 'mRvMaintainer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMaintainer = null;
    }
}
