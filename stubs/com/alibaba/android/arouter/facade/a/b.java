// Stand-in for the path router: a navigation callback that only needs the arrival.
package com.alibaba.android.arouter.facade.a;

import com.alibaba.android.arouter.facade.a_2;

public abstract class b implements a {
    @Override
    public void b(a_2 postcard) {
    }
}
