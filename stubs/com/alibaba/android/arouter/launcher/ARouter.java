// Stand-in for the path router: routes from the manifest (<meta-data android:name="route" android:value="/path"/>).
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, String> routes = new HashMap<>();
    private Application application;

    public static void init(Application application) {
        INSTANCE.application = application;
        INSTANCE.routes.clear();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.activities == null) return;
            for (ActivityInfo activity : info.activities) {
                if (activity.metaData != null && activity.metaData.getString("route") != null) {
                    INSTANCE.routes.put(activity.metaData.getString("route"), activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the instance even before init, unlike ARouter, which throws until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Class<?> find(String path) {
        String name = routes.get(path);
        if (name == null) return null;
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Context context() {
        return application;
    }
}
