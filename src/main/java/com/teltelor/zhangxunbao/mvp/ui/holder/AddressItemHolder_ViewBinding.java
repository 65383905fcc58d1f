/*
 * Binding class for the address row holder. The constructor finds both text views in the row view
 * and assigns them to the holder, and unbind clears those fields so the holder stops referencing
 * the views.
 */
package com.teltelor.zhangxunbao.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class AddressItemHolder_ViewBinding implements Unbinder {
    private AddressItemHolder target;

    @UiThread
    public AddressItemHolder_ViewBinding(AddressItemHolder target, View source) {
        this.target = target;

        target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
        target.mTvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tv_place_address, "field 'mTvPlaceAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressItemHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPlaceName = null;
        target.mTvPlaceAddress = null;
    }
}
