/*
 * Shows the pager position as white text of the form current/total, with the total fixed by
 * initView and the current number refreshed by setCurrent.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.teltelor.zhangxunbao.mvp.ui.widget.rollviewpager.HintView;

/**
 * 文字样式指示器View
 *
 */

public class TextHintView extends AppCompatTextView implements HintView {
    /**
     * Total page count shown after the slash; only initView sets it, so calling setCurrent before
     * initView shows a total of 0.
     */
    private int length;
    public TextHintView(Context context) {
        super(context);
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length=length;
        setTextColor(Color.WHITE);
        //设置位置: 0 左, 1 居中, 2 右
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                break;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // The index is zero-based but the text is one-based: with length 5, setCurrent(2) shows
        // "3/5".
        setText((current+1) +"/"+length);
    }
}
