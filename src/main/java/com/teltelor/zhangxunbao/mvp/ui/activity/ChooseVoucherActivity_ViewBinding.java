/*
 * Binds ChooseVoucherActivity's RecyclerView field and routes clicks on the confirm button to
 * confirm(). unbind clears both.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class ChooseVoucherActivity_ViewBinding implements Unbinder {
  private ChooseVoucherActivity target;

  /**
   * Held only so unbind can remove the click listener from the confirm button.
   */
  private View confirmView;

  @UiThread
  public ChooseVoucherActivity_ViewBinding(final ChooseVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mRvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'mRvVoucher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    // The debouncing listener drops a click that follows before the previous one has been handled,
    // so confirm does not post twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVoucherActivity target = this.target;
    // Throws on a second call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVoucher = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
