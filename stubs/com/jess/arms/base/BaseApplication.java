// Stand-in for the MVP framework's application: runs the config modules named in the manifest's meta-data.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jess.arms.a.b.o;
import com.jess.arms.base.delegate.c;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application implements b {
    public static Application instance;
    private final List<com.jess.arms.b.e> modules = new ArrayList<>();
    private final List<c> lifecycles = new ArrayList<>();
    private AppComponentImpl component;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        try {
            ApplicationInfo info = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        modules.add((com.jess.arms.b.e) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to read the config modules", e);
        }
        for (com.jess.arms.b.e module : modules) module.a(base, lifecycles);
        for (c lifecycle : lifecycles) lifecycle.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        o.a_2 builder = new o.a_2();
        for (com.jess.arms.b.e module : modules) module.a(this, builder);
        component = new AppComponentImpl(this, builder);
        registerActivityLifecycleCallbacks(component.h());
        List<ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
        for (com.jess.arms.b.e module : modules) {
            module.b(this, activityCallbacks);
            module.c(this, component.h().fragmentCallbacks);
        }
        for (ActivityLifecycleCallbacks callback : activityCallbacks) registerActivityLifecycleCallbacks(callback);
        for (c lifecycle : lifecycles) lifecycle.a(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (c lifecycle : lifecycles) lifecycle.b(this);
    }

    @Override
    public com.jess.arms.a.a.a_2 a() {
        return component;
    }
}
