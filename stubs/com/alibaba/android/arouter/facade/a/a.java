// Stand-in for the path router: navigation callback, told when a path is lost or its activity started.
package com.alibaba.android.arouter.facade.a;

import com.alibaba.android.arouter.facade.a_2;

public interface a {
    void b(a_2 postcard);

    void d(a_2 postcard);
}
