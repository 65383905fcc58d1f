// Stand-in for the path router: a navigation callback that only needs the arrival.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public abstract class NavCallback implements NavigationCallback {
    @Override
    public void onLost(Postcard postcard) {
    }
}
