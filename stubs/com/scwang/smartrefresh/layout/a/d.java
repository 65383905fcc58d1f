// Stand-in for the com.scwang smart refresh library: a load-more footer shown below the content.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface d {
    View getView();

    void setLoading(boolean loading);
}
