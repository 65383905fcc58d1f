/*
 * Binds the single RecyclerView of ServiceThingsActivity by id and clears it on unbind(). The
 * constructor throws when source lacks rv_service_thing or that view is not a RecyclerView.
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

public class ServiceThingsActivity_ViewBinding implements Unbinder {
  private ServiceThingsActivity target;

  @UiThread
  public ServiceThingsActivity_ViewBinding(ServiceThingsActivity target, View source) {
    this.target = target;

    target.mRvServiceThing = Utils.findRequiredViewAsType(source, R.id.rv_service_thing, "field 'mRvServiceThing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceThingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvServiceThing = null;
  }
}
