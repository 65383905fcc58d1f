// Stand-in for the com.scwang smart refresh library: the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableLoadmore(boolean enabled);

    void finishRefresh();

    void finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    void autoRefresh();

    boolean isEnableLoadmore();
}
