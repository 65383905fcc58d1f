/*
 * Connects a MainActivity to its tab RadioGroup. The constructor finds rg_main_tabs under source
 * and stores it in mRgTabs, and unbind clears that field and the held activity.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.rg_main_tabs, "field 'mRgTabs'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // After the first unbind, target is null, so a second call throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgTabs = null;
    }
}
