/*
 * Decides whether a dotted version string from the server is newer than the installed app's
 * versionName.
 */
package com.teltelor.zhangxunbao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {
    private VersionUtils() {
    }

    // Compares part by part as numbers, a missing part counting as 0.
    public static boolean isNeedUpdate(Context context, String serverVersion) {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, no update is offered.
            return false;
        }
        // split takes a regex, so the dot is escaped. Comparing "1.10" with "1.9" sets 10 against
        // 9 and returns true; comparing "2.0" with "2" finds no difference and returns false.
        String[] server = serverVersion.trim().split("\\.");
        String[] app = appVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, app.length); i++) {
            // A part that is not an integer, such as "2-beta", throws NumberFormatException to the
            // caller.
            int serverPart = i < server.length ? Integer.parseInt(server[i]) : 0;
            int appPart = i < app.length ? Integer.parseInt(app[i]) : 0;
            if (serverPart != appPart) {
                return serverPart > appPart;
            }
        }
        return false;
    }
}
