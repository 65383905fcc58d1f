// Stand-in for the Baidu map SDK's initializer: there is no key or native library to set up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The searches read their place data themselves, so nothing needs preparing. */
    public static void initialize(Context context) {
    }
}
