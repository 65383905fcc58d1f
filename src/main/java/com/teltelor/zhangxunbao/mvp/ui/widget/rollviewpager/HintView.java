package com.teltelor.zhangxunbao.mvp.ui.widget.rollviewpager;

public interface HintView {
    // gravity: 0 left, 1 centre, 2 right.
    void initView(int length, int gravity);

    void setCurrent(int current);
}
