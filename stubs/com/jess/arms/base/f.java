// Stand-in for the MVP framework's members injector: sets the presenter.
package com.jess.arms.base;

import com.jess.arms.c.d;

import javax.inject.Provider;

public final class f {
    private f() {
    }

    public static <P extends d> void a(e<P> fragment, Provider<P> presenterProvider) {
        fragment.b_3 = presenterProvider.get();
    }

    public static <P extends d> void a(c<P> activity, Provider<P> presenterProvider) {
        activity.b = presenterProvider.get();
    }
}
