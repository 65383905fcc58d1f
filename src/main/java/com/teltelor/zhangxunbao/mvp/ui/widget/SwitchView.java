/*
 * A SwitchCompat subclass that adds no behaviour; its two constructors pass the context, and the
 * XML attributes when it is inflated, straight to SwitchCompat.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class SwitchView extends SwitchCompat {
    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
