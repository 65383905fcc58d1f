package com.teltelor.zhangxunbao.mvp.ui.widget.rollviewpager;

/**
 * Page indicator of a rolling pager.
 */
public interface HintView {
    /**
     * @param length  number of pages
     * @param gravity position: 0 left, 1 centre, 2 right
     */
    void initView(int length, int gravity);

    /**
     * @param current index of the page now shown, from 0
     */
    void setCurrent(int current);
}
