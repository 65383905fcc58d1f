// Stand-in for the com.scwang smart refresh library: pull down to refresh, up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves its one content child by the drag, with the header above it and the footer below. There is
 * no nested scrolling and no animation of any kind, both of which the library has.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreator;
    private static DefaultRefreshFooterCreater footerCreator;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private int dragOffset;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes child 0 as the content and always adds its own header and footer, whereas the
        // library also accepts a header and footer declared as children in the layout.
        content = getChildAt(0);
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                : new MaterialHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this)
                : new ClassicsFooter(getContext());
        addView(header.getView());
        addView(footer.getView());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enabled) {
        enableLoadMore = enabled;
        footer.getView().setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        header.setRefreshing(false);
        // Snaps the content back on the next layout, whereas the library animates the header
        // closed.
        requestLayout();
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        footer.setLoading(false);
        requestLayout();
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void autoRefresh() {
        // Starts at once with no pull animation, unlike the library, which animates the header
        // open after a short delay.
        if (!refreshing && !loading) startRefresh();
    }

    @Override
    public boolean isEnableLoadmore() {
        return enableLoadMore;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.getView().measure(childWidth, childHeight);
        footer.getView().measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = refreshing ? header.getView().getMeasuredHeight()
                : loading ? -footer.getView().getMeasuredHeight() : dragOffset;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentTop = top + offset;
        content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        View headerView = header.getView();
        int headerBottom = top + Math.max(offset, 0);
        headerView.layout(left, headerBottom - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), headerBottom);
        View footerView = footer.getView();
        int footerTop = top + content.getMeasuredHeight() + Math.min(offset, 0);
        footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canStartDrag(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                if (!dragging) dragging = canStartDrag(distance);
                if (dragging) {
                    // Halves the finger distance with no cap, whereas the library damps the pull
                    // nonlinearly and limits it to a multiple of the header height.
                    dragOffset = (int) (pullingDown ? Math.max(distance, 0) : Math.min(distance, 0)) / 2;
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canStartDrag(float distance) {
        if (refreshing || loading || Math.abs(distance) <= touchSlop) return false;
        pullingDown = distance > 0;
        return pullingDown ? !content.canScrollVertically(-1) : enableLoadMore && !content.canScrollVertically(1);
    }

    private void release() {
        int offset = dragOffset;
        dragOffset = 0;
        if (offset >= header.getView().getHeight()) {
            startRefresh();
        } else if (-offset >= footer.getView().getHeight()) {
            loading = true;
            footer.setLoading(true);
            requestLayout();
            if (loadMoreListener != null) loadMoreListener.onLoadmore(this);
        } else {
            requestLayout();
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setRefreshing(true);
        requestLayout();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }
}
