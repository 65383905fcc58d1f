/*
 * Configures the app framework through its ConfigModule callbacks. applyOptions connects the HTTP
 * stack to the sibling configurator classes and to GlobalErrorListener, which calls back into
 * httpErrorMessage for HTTP status text. injectAppLifecycle sets up libraries, push registration
 * and notification routing when the Application is created. The activity and fragment callbacks
 * bind toolbars and hand destroyed fragments to the RefWatcher stored in onCreate. Below API 21,
 * attachBaseContext compares the SHA1 digest of classes2.dex from the APK manifest with a stored
 * value. When they differ, it launches InstallDexActivity and polls until they match or 12 seconds
 * pass, then runs MultiDex.install.
 */
package com.teltelor.zhangxunbao.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.teltelor.zhangxunbao.InstallDexActivity;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.NewMessageEvent;
import com.teltelor.zhangxunbao.utils.AppInitializer;
import com.teltelor.zhangxunbao.utils.AppUtils;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.utils.ui.ActivityColorUtils;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.ui.activity.MainActivity;
import com.teltelor.zhangxunbao.mvp.ui.activity.MessageListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Framework configuration: network stack, application, activity and fragment lifecycles,
 * push messages and secondary dex loading.
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * Maps status codes 500, 404, 403 and 307 to fixed Chinese messages. Any other code, for
     * example 401, falls through to exception.message(), the response's own status message. The
     * method is package-private so GlobalErrorListener, in the same package, can call it.
     */
    String httpErrorMessage(HttpException exception) {

        return exception.code() == 500 ? "服务器发生错误" :
                exception.code() == 404 ? "请求地址不存在" :
                        exception.code() == 403 ? "请求被服务器拒绝" :
                                exception.code() == 307 ? "请求被重定向到其他页面" :
                                        exception.message();
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Level NONE keeps requests and responses out of the framework's HTTP log.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        // Fixed base URL for every Retrofit service. Both handler hooks return their argument
        // unchanged, so no headers are added and no responses are rewritten globally. The
        // remaining calls pass in the shared configurator singletons, plus an error listener bound
        // to this instance and a Retrofit configurator bound to the context.
        builder.baseurl("http://app.example/").globalHttpHandler(new GlobalHttpHandler() {
            @Override
            public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
                return request;
            }

            @Override
            public Response onHttpResultResponse(String httpUrl, Interceptor.Chain chain, Response response) {
                return response;
            }

        }).responseErrorListener(GlobalErrorListener.create(this)).gsonConfiguration(GsonConfigurator.getInstance()).okhttpConfiguration(OkHttpConfigurator.getInstance())
                .retrofitConfiguration(RetrofitConfigurator.create(context)).rxCacheConfiguration(RxCacheConfigurator.getInstance());
    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        // The framework calls these hooks from its Application delegate. attachBaseContext runs
        // before onCreate, so the dex check finishes before any library in onCreate is set up.
        list.add(new AppLifecycles() {
            @Override
            public void onCreate(Application application) {

                Utils.init(application);
                new LogUtils.Builder().setLogSwitch(false);
                ARouter.init(application);
                ((App) application).getAppComponent().extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
                // Creates the UserManager singleton with the application before DialogUtils,
                // AppInitializer and the user lookup below run.
                UserManager.getInstance(application);
                DialogUtils.init();
                AppInitializer.init();

                SDKInitializer.initialize(application);
                // This User instance is captured by onSuccess, which reads its id only once push
                // registration completes.
                User user = UserManager.getInstance(application).getUser();
                PushAgent pushAgent = PushAgent.getInstance(application);
                pushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onFailure(String s, String s1) {
                        LogUtils.e("register failed: " + s + " " + s1);
                    }

                    @Override
                    public void onSuccess(String deviceToken) {
                        // StringUtils.isEmpty treats both null and zero-length ids as empty, so
                        // users without an id get no push alias. Otherwise the user id is bound as
                        // an alias with type "2".
                        if (!StringUtils.isEmpty(user.getId())) {
                            pushAgent.addAlias(user.getId(), "2", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                    LogUtils.d(b + "zhuce");
                                }
                            });

                        }
                    }
                });
                // The call to super keeps the SDK's normal notification display. The event is then
                // posted under the "new_message" tag, so only subscribers for that tag receive it.
                pushAgent.setMessageHandler(new UmengMessageHandler() {
                    @Override
                    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                        super.dealWithNotificationMessage(context, uMessage);
                        EventBus.getDefault().post(new NewMessageEvent(), "new_message");
                    }
                });
                pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                    @Override
                    public void launchApp(Context context, UMessage msg) {
                        // There are three cases. If the app process is running and has a current
                        // activity, MessageListActivity starts from that activity. If it is
                        // running without one, MainActivity and MessageListActivity start
                        // together. If it is not running, the package's launcher intent starts.
                        if (AppUtils.isAppRunning(context, "com.teltelor.zhangxunbao")) {
                            if (((App) application).getAppComponent().appManager().getCurrentActivity() != null) {
                                Intent intent = new Intent(((App) application).getAppComponent().appManager().getCurrentActivity(), MessageListActivity.class);
                                // In every branch, the push extra "type_name" is passed on as the
                                // "message_type" extra.
                                intent.putExtra("message_type", msg.extra.get("type_name"));
                                ((App) application).getAppComponent().appManager().getCurrentActivity().startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                // NEW_TASK on the first intent is needed because startActivities
                                // is called from a non-Activity context here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // startActivities stacks MessageListActivity on top of
                                // MainActivity, so pressing Back from the list lands on the main
                                // screen.
                                Intent intent2 = new Intent(context, MessageListActivity.class);
                                intent2.putExtra("message_type", msg.extra.get("type_name"));
                                context.startActivities(new Intent[]{intent, intent2});
                            }
                        } else {
                            // getLaunchIntentForPackage gives the launcher activity intent.
                            // RESET_TASK_IF_NEEDED brings an existing task back to its root when
                            // the system decides a reset is due.
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.teltelor.zhangxunbao");
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            launchIntent.putExtra("message_type", msg.extra.get("type_name"));
                            context.startActivity(launchIntent);
                        }
                    }
                });


                // Sets the default header and footer for every SmartRefreshLayout created
                // afterwards. The header is a Material spinner without the bezier wave, and the
                // footer is a classic footer that translates with the content.
                SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                        return new MaterialHeader(context).setShowBezierWave(false);
                    }
                });
                SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
                    @Override
                    public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                        return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
                    }
                });
                // Every NineGridView loads its cells through Picasso via NineGridImageLoader.
                NineGridView.setImageLoader(new NineGridImageLoader());

            }

            @Override
            public void attachBaseContext(Context base) {
                // Skipped in the ":mini" process and on API 21 and above, where the runtime loads
                // secondary dex files itself. Otherwise a changed classes2.dex digest blocks in
                // waitForDexLoad before MultiDex.install runs.
                if (!isMiniProcess(base) && Build.VERSION.SDK_INT < 21) {
                    if (isDexChanged(base)) waitForDexLoad(base);
                    MultiDex.install(base);//初始化 Dex, 解决 Android 版本小于 5.0 方法数超过 65535 的问题
                }
            }

            @Override
            public void onTerminate(Application application) {
            }
        });
    }

    /**
     * Returns true when this process's name, found through getProcessName, contains ":mini", as in
     * a process declared with that suffix.
     */
    public boolean isMiniProcess(Context base) {
        boolean isMini = false;
        String procName = getProcessName(base);
        if (procName.contains(":mini")) {
            isMini = true;
            LogUtils.d("loadDex", ":mini start!");
        }
        return isMini;
    }

    /**
     * Reads the manifest digest of classes2.dex and compares it with "dex2-SHA1-Digest" in the
     * preferences. A null digest, meaning it could not be read, counts as unchanged.
     */
    private boolean isDexChanged(Context context) {
        String dexSha1 = readDexSha1(context);
        LogUtils.d("loadDex", "dex2-sha1 " + dexSha1);
        // The preferences file is named after versionName, so each app version reads and writes
        // its own file. MODE_MULTI_PROCESS makes the file reload, so a value written by another
        // process of the app is seen here.
        SharedPreferences wxShare = context.getSharedPreferences(PackageUtils.getPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
        String wxSha1 = wxShare.getString("dex2-SHA1-Digest", "");
        return dexSha1 != null && !dexSha1.equals(wxSha1);
    }

    /**
     * If the digest still differs, starts InstallDexActivity once. It then polls isDexChanged
     * every 200 ms on the calling thread and returns when no change is reported or 12000 ms have
     * passed. This blocks attachBaseContext for at most about 12 seconds. An interrupted sleep is
     * printed and the loop continues.
     */
    public void waitForDexLoad(Context context) {
        if (isDexChanged(context)) startInstallerActivity(context);
        long starttime = System.currentTimeMillis();
        while (true) {
            long diff = 0;
            boolean changer = isDexChanged(context);
            try {
                if (!changer) return;
                diff = System.currentTimeMillis() - starttime;
                LogUtils.d("loadDex", "wait ms :" + diff);
                // Example: at a diff of 11900 ms one more 200 ms sleep runs, and the next pass at
                // about 12100 ms returns.
                if (diff < 12000) {
                    Thread.sleep(200);
                } else {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Builds an explicit intent from the package name and class name. NEW_TASK is required because
     * the intent is started from a non-Activity context.
     */
    private void startInstallerActivity(Context base) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(base.getPackageName(), InstallDexActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);
    }

    /**
     * Opens the installed APK at sourceDir as a jar and reads the per-entry "SHA1-Digest"
     * attribute recorded for classes2.dex in its manifest. Any exception, such as a missing
     * manifest or entry, is caught and printed, and null is returned.
     */
    private String readDexSha1(Context context) {
        String dexPath = context.getApplicationInfo().sourceDir;
        String dex2Sha1 = null;
        try (JarFile jarFile = new JarFile(dexPath)) {
            Manifest manifest = jarFile.getManifest();
            Map<String, Attributes> map = manifest.getEntries();
            Attributes attributes = map.get("classes2.dex");
            dex2Sha1 = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dex2Sha1;
    }

    /**
     * Matches android.os.Process.myPid() against ActivityManager's running app processes to get
     * this process's name. Returns null when no entry matches or the lookup throws.
     */
    public String getProcessName(Context base) {
        try {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningApps = ((ActivityManager) base
                    .getSystemService(Activity.ACTIVITY_SERVICE)).getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : runningApps) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Each callback logs its lifecycle step through Timber. onActivityCreated reports app start to
     * PushAgent, and onActivityStarted does a one-time toolbar setup per activity.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {

        //框架外部, 如果这个 App 需要管理 Activity , 在这里，您可以自定义自己需要的逻辑实现，比使用 ActivityLifecycleCallbacks
        //在 Activity 生命周期中加入处理逻辑
        list.add(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                timber.log.Timber.i(activity + " - onActivityCreated");
                PushAgent.getInstance(activity).onAppStart();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                timber.log.Timber.i(activity + " - onActivityStarted");
                // Setup runs once per activity. The "isInitToolbar" extra written into the
                // activity's own intent marks it as done, so later restarts of the same activity
                // skip it.
                if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
                    activity.getIntent().putExtra("isInitToolbar", true);
                    ActivityColorUtils.setColor(activity, Color.WHITE);
                    // A view with id toolbar becomes the action bar: the support Toolbar for
                    // AppCompatActivity, or the framework Toolbar for other activities on API 21
                    // and above. Older plain activities get no binding. The built-in title is
                    // hidden and the navigation icon triggers onBackPressed.
                    if (activity.findViewById(R.id.toolbar) != null) {
                        if (activity instanceof AppCompatActivity) {
                            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
                            ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.onBackPressed();
                                }
                            });
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.widget.Toolbar toolbar = (android.widget.Toolbar) activity.findViewById(R.id.toolbar);
                            activity.setActionBar(toolbar);
                            activity.getActionBar().setDisplayShowTitleEnabled(false);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.onBackPressed();
                                }
                            });
                        }
                    }
                    // Shows activity.getTitle(), by default the manifest label, in a separate
                    // toolbar_title TextView, because the action bar title is hidden above.
                    if (activity.findViewById(R.id.toolbar_title) != null) {
                        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getTitle());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                timber.log.Timber.i(activity + " - onActivityResumed");


            }

            @Override
            public void onActivityPaused(Activity activity) {
                timber.log.Timber.i(activity + " - onActivityPaused");

            }

            @Override
            public void onActivityStopped(Activity activity) {
                timber.log.Timber.i(activity + " - onActivityStopped");


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                timber.log.Timber.i(activity + " - onActivitySaveInstanceState");

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                timber.log.Timber.i(activity + " - onActivityDestroyed");


            }
        });
    }

    /**
     * Every created fragment is retained across configuration changes. On destroy, each fragment
     * is passed to the RefWatcher stored during onCreate, and with RefWatcher.DISABLED that watch
     * does nothing.
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        //框架外部, 如果这个 App 需要管理 Fragment , 在这里，您可以自定义自己需要的逻辑实现，比使用 FragmentLifecycleCallbacks
        list.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                //如果调用了 FragmentManager 的 popBackStack() 方法
                //应避免 Fragment.setRetainInstance(boolean)
                f.setRetainInstance(true);
            }


            // Reads the watcher through the fragment's activity and application, using the
            // class-name key written in onCreate.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {

                ((RefWatcher) ((App) f.getActivity().getApplication()).getAppComponent().extras()
                        .get(RefWatcher.class.getName())).watch(f);
            }
        });
    }

    /**
     * Loads each grid cell with Picasso and shows the small avatar placeholder while loading and
     * on error. getCacheImage returns null, so this loader serves no bitmap from a cache.
     */
    private class NineGridImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Picasso.with(context).load(url).placeholder(R.drawable.placeholder_avatar_small).error(R.drawable.placeholder_avatar_small).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }
}
