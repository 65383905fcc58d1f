/*
 * A LinearLayoutManager subclass that overrides nothing; its only constructor passes the context,
 * orientation and reverse-layout flag on unchanged.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
