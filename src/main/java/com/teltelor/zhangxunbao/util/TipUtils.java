/*
 * Shows short messages as Snackbars anchored to a given view. The snackbar finds its parent layout
 * from the anchor. The network variant adds an action that opens the system wireless settings.
 */
package com.teltelor.zhangxunbao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

public final class TipUtils {
    private TipUtils() {
    }

    public static void showTip(Context context, View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showNetworkTip(final Context context, View anchor) {
        // The message says the network is unavailable and asks the user to check the settings. The
        // long duration leaves time to tap the 设置 (settings) action.
        Snackbar.make(anchor, "网络不可用，请检查网络设置", Snackbar.LENGTH_LONG)
                .setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured context starts the wireless settings screen when the action
                        // is tapped.
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .show();
    }

    public static void showSnackbar(Activity activity, View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }
}
