/*
 * Gives every RecyclerView item the same 4 dp inset on all four sides, converted to pixels once in
 * the constructor.
 */
package com.teltelor.zhangxunbao.mvp.common;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.jess.arms.utils.UiUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpacingDecoration(Context context) {
        space = UiUtils.dip2px(context, 4.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between two items is 8 dp while
        // the outer edge gets 4 dp.
        outRect.set(space, space, space, space);
    }
}
