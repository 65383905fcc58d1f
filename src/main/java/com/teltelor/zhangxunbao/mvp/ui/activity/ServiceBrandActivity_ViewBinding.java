/*
 * Binds the single RecyclerView of ServiceBrandActivity by id and clears it on unbind(). The
 * constructor throws when source lacks rv_service_brand or that view is not a RecyclerView.
 * unbind() nulls target before clearing the field, so a second call throws IllegalStateException.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class ServiceBrandActivity_ViewBinding implements Unbinder {
  private ServiceBrandActivity target;

  @UiThread
  public ServiceBrandActivity_ViewBinding(ServiceBrandActivity target, View source) {
    this.target = target;

    target.mRvServiceBrand = Utils.findRequiredViewAsType(source, R.id.rv_service_brand, "field 'mRvServiceBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvServiceBrand = null;
  }
}
