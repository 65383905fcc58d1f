// Stand-in for the MVP framework's application: runs the config modules named in the manifest's meta-data.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;

import com.jess.arms.integration.ConfigModule;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application implements App {
    public static Application instance;
    private final List<ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> lifecycles = new ArrayList<>();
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
                        modules.add((ConfigModule) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to read the config modules", e);
        }
        for (ConfigModule module : modules) module.injectAppLifecycle(base, lifecycles);
        for (AppLifecycles lifecycle : lifecycles) lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = new GlobalConfigModule.Builder();
        for (ConfigModule module : modules) module.applyOptions(this, builder);
        component = new AppComponentImpl(this, builder);
        registerActivityLifecycleCallbacks(component.appManager());
        List<ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
        for (ConfigModule module : modules) {
            module.injectActivityLifecycle(this, activityCallbacks);
            module.injectFragmentLifecycle(this, component.appManager().fragmentCallbacks);
        }
        for (ActivityLifecycleCallbacks callback : activityCallbacks) registerActivityLifecycleCallbacks(callback);
        for (AppLifecycles lifecycle : lifecycles) lifecycle.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // This only forwards to the injected lifecycles, whereas the framework also unregisters
        // its activity callbacks here and drops the component.
        for (AppLifecycles lifecycle : lifecycles) lifecycle.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return component;
    }
}
