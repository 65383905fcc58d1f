/*
 * Binds ThingDetailsActivity's WebView field and wires its two buttons through debouncing click
 * listeners: btn_jump_service calls jumpToServiceAppliance() and btn_price calls jumToPrice(). The
 * activity has no fields for these buttons, so the binding keeps the two views itself in order to
 * remove their listeners in unbind(). unbind() nulls mWebView on the target, detaches both
 * listeners and throws IllegalStateException if it is called a second time.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class ThingDetailsActivity_ViewBinding implements Unbinder {
    private ThingDetailsActivity target;

    private View viewJumpService;
    private View viewPrice;

    @UiThread
    public ThingDetailsActivity_ViewBinding(final ThingDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        // Throws when btn_jump_service is missing from source. The description names the method so
        // the error points at the handler that needed the view.
        view = Utils.findRequiredView(source, R.id.btn_jump_service, "method 'jumpToServiceAppliance'");
        viewJumpService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToServiceAppliance();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_price, "method 'jumToPrice'");
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumToPrice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThingDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

        viewJumpService.setOnClickListener(null);
        viewJumpService = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
    }
}
