// Stand-in for the com.zhy auto layout library: view sizing helper.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /** The app's layouts are sized in dp, not in design pixels, so there is nothing to rescale. */
    public static void autoSize(View view) {
    }
}
