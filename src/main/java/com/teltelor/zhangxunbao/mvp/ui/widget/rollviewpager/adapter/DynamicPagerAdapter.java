/*
 * Backs a pager whose pages are plain views: subclasses build each page in getView,
 * instantiateItem adds it to the container and returns that same view as the page key,
 * isViewFromObject matches keys by identity, and destroyItem removes the view again.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 抽象小广告栏适配器类
 *
 */
public abstract class DynamicPagerAdapter extends PagerAdapter {


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view returned here is also the page key, which is why destroyItem can cast the key
        // back to View.
        View view = getView(container, position);
        container.addView(view);
        return view;
    }
    /**
     * 为小广告栏提供自定义布局
     */
    public abstract View getView(ViewGroup container, int position);

}
