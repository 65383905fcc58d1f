// Stand-in for the com.blankj util library: toasts through the application context.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortSafe(CharSequence text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public static void showLongSafe(CharSequence text) {
        post(text, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.app, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Each call here shows a new toast, whereas the library first cancels the toast that is still
     * showing.
     */
    private static void post(final CharSequence text, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.app, text, duration).show();
            }
        });
    }
}
