/*
 * Colours the status bar of an activity's window and, on newer platforms, switches to dark icons
 * when the bar is light.
 */
package com.teltelor.zhangxunbao.utils.ui;

import android.app.Activity;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ActivityColorUtils {
    private ActivityColorUtils() {
    }

    // On API 23+ a light colour gets dark status bar icons.
    public static void setColor(Activity activity, int color) {
        // setStatusBarColor exists only from API 21, so older devices keep their bar unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The colour only shows once translucent status is off and the window draws system bar
        // backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Luminance runs from 0 for black to 1 for white. White passes the 0.5 threshold, while
        // pure red, at about 0.21, does not. The flag is OR-ed in so that existing visibility
        // flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(color) > 0.5) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
