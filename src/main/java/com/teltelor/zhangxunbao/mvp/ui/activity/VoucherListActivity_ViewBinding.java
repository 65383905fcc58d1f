/*
 * Binds the voucher screen's RecyclerView into the activity's field by id and sets it back to null
 * on unbind. unbind throws if it is called a second time.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
    private VoucherListActivity target;

    @UiThread
    public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks rv_voucher or that view is not a RecyclerView.
        target.mRvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'mRvVoucher'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVoucher = null;
    }
}
