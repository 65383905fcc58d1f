// Stand-in for the path router: navigation callback, told when a path is lost or its activity started.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    void onLost(Postcard postcard);

    void onArrival(Postcard postcard);
}
