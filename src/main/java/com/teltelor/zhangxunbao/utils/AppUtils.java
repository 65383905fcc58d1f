/*
 * Reports whether a process with the given name is in ActivityManager's list of running app
 * processes. The match is on the process name, which equals the package name only for an app's
 * default process.
 */
package com.teltelor.zhangxunbao.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
