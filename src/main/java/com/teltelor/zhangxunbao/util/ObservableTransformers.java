package com.teltelor.zhangxunbao.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Cancellable;

/**
 * Rx helpers shared by the presenters.
 */
public final class ObservableTransformers {

    private ObservableTransformers() {
    }

    /**
     * Completes the stream when the view's Activity is destroyed: the view itself when it is an
     * Activity, else the Activity of the support Fragment it is. Nothing more reaches the
     * subscriber after that.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(com.jess.arms.c.e view) {
        final Activity activity = view instanceof Activity ? (Activity) view : ((Fragment) view).getActivity();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(destroyed(activity));
            }
        };
    }

    /**
     * Emits once when the activity is destroyed.
     */
    private static Observable<Activity> destroyed(final Activity activity) {
        return Observable.create(new ObservableOnSubscribe<Activity>() {
            @Override
            public void subscribe(final ObservableEmitter<Activity> emitter) {
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            emitter.onNext(a);
                        }
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                });
            }
        });
    }
}
