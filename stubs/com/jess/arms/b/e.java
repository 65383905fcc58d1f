// Stand-in for the MVP framework's config module, declared by the app in its manifest meta-data.
package com.jess.arms.b;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.o;

import java.util.List;

public interface e {
    void a(Context context, o.a_2 builder);

    void a(Context context, List<com.jess.arms.base.delegate.c> lifecycles);

    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
