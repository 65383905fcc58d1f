// Stand-in for the com.blankj util library: switchable logging to logcat.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * The tag is fixed here, whereas the library by default tags each line with the calling
     * class's name.
     */
    private static final String TAG = "LogUtils";
    private static boolean logSwitch = true;

    public static void d(Object... contents) {
        if (logSwitch) Log.d(TAG, TextUtils.join(" ", contents));
    }

    public static void i(Object... contents) {
        if (logSwitch) Log.i(TAG, TextUtils.join(" ", contents));
    }

    public static void e(Object... contents) {
        if (logSwitch) Log.e(TAG, TextUtils.join(" ", contents));
    }

    public static class Builder {
        public Builder setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }
    }
}
