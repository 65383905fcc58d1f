// Stand-in for the com.scwang smart refresh library: a refresh header shown above the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setRefreshing(boolean refreshing);
}
