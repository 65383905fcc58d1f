// Stand-in for the com.zhy auto layout library: view sizing helper.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
