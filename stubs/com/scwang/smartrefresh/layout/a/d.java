// Stand-in for the com.scwang smart refresh library: a load-more footer shown below the content.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface d {
    View getView();

    /** Translate moves the content up with the footer; null leaves the content in place under it. */
    SpinnerStyle getSpinnerStyle();

    /** The layout tells whether a load is running. */
    void setLoading(boolean loading);
}
