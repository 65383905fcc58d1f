// Stand-in for the com.blankj util library: facts about the app itself.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public class AppUtils {
    public static String getAppVersionName() {
        try {
            return Utils.app.getPackageManager().getPackageInfo(Utils.app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
