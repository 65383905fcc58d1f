// Stand-in for the com.scwang smart refresh library: a refresh header shown above the content.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface e {
    View getView();

    void setRefreshing(boolean refreshing);
}
