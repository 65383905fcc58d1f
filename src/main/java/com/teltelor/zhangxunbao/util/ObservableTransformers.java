/*
 * Provides Rx transformers that tie a request stream to an MVP view. request runs the work on io,
 * retries it, delivers results on the main thread and ends the stream when the view's activity is
 * destroyed. withLoading does the same and also shows the loading indicator while the stream is
 * active. bindToLifecycle, used by both, relies on destroyed: for each subscription, destroyed
 * registers its own application lifecycle callback. That callback emits when the matching activity
 * is destroyed and is unregistered when the stream ends.
 */
package com.teltelor.zhangxunbao.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jess.arms.mvp.IView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public final class ObservableTransformers {
    private ObservableTransformers() {
    }

    // Completes the stream when the view's Activity is destroyed.
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        // The view must be an Activity or a support Fragment, or the cast throws. A Fragment must
        // be attached when this runs, because getActivity is read now, not at subscription time.
        final Activity activity = view instanceof Activity ? (Activity) view : ((Fragment) view).getActivity();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // When destroyed emits, takeUntil disposes the upstream and completes downstream,
                // so subscribers receive onComplete, not an error, and no later item reaches the
                // view.
                return upstream.takeUntil(destroyed(activity));
            }
        };
    }

    // On io with 3 retries, results on the main thread while the view lives.
    public static <T> ObservableTransformer<T, T> request(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ObservableTransformers.<T>bindToLifecycle(view));
            }
        };
    }

    // As request, with the view's loading shown from subscribing until the request ends.
    public static <T> ObservableTransformer<T, T> withLoading(final IView view) {
        return withLoading(view, new Action() {
            @Override
            public void run() {
                view.showLoading();
            }
        });
    }

    // As withLoading, with showLoading run in place of the view's showLoading(); the view's hideLoading() hides it.
    public static <T> ObservableTransformer<T, T> withLoading(final IView view, final Action showLoading) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showLoading.run();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        })
                        .compose(ObservableTransformers.<T>bindToLifecycle(view));
            }
        };
    }

    /**
     * A cold Observable that only ever emits onNext and never completes, which is all takeUntil
     * needs. It emits nothing for an activity that was already destroyed before subscription.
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
                        // The callback fires for every activity in the app, so only the captured
                        // instance, compared by identity, emits.
                        if (a == activity) {
                            emitter.onNext(a);
                        }
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                // Disposing the stream unregisters the callback, so the callback does not stay
                // registered after the request ends.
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
