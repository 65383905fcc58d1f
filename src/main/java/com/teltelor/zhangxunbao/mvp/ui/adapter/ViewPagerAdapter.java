/*
 * Serves a fixed list of caller-built views as ViewPager pages. Each page is added to the
 * container when the pager asks for it and removed by position when it is dropped.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        if (views != null) {
            return views.size();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list after removal, so the same instance is added again when the
        // page returns.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView throws IllegalStateException if the view still has a parent. This relies on
        // destroyItem having removed it first.
        container.addView(views.get(position));

        return views.get(position);
    }
}
