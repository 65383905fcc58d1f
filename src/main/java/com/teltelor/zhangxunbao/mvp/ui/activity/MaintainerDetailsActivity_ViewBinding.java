/*
 * Binds MaintainerDetailsActivity's comment list and choose button from source, and routes button
 * clicks to chooseMaintainer. The button view is also kept in viewChooseMaintainer so unbind can
 * detach its listener after clearing the activity's fields.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class MaintainerDetailsActivity_ViewBinding implements Unbinder {
    private MaintainerDetailsActivity target;

    /**
     * Held separately because unbind nulls the activity's button field before it removes the
     * listener.
     */
    private View viewChooseMaintainer;

    @UiThread
    public MaintainerDetailsActivity_ViewBinding(final MaintainerDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mRvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        // Looked up once as a plain View, since it serves both as the mBtnChooseMaintainer field
        // and as the click target.
        view = Utils.findRequiredView(source, R.id.btn_choose_maintainer, "field 'mBtnChooseMaintainer' and method 'chooseMaintainer'");
        target.mBtnChooseMaintainer = Utils.castView(view, R.id.btn_choose_maintainer, "field 'mBtnChooseMaintainer'", Button.class);
        viewChooseMaintainer = view;
        // DebouncingOnClickListener ignores a tap that arrives right after another debounced tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseMaintainer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainerDetailsActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvComments = null;
        target.mBtnChooseMaintainer = null;

        viewChooseMaintainer.setOnClickListener(null);
        viewChooseMaintainer = null;
    }
}
