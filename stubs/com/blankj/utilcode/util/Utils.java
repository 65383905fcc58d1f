// Stand-in for the com.blankj util library: keeps the application for the other helpers.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    static Application app;

    public static void init(Application application) {
        app = application;
    }
}
