// Stand-in for the com.scwang smart refresh library: a load-more footer shown below the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setLoading(boolean loading);
}
