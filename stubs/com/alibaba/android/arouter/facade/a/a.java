// Stand-in for the path router: navigation callback (found, lost, interrupted, arrived).
package com.alibaba.android.arouter.facade.a;

import com.alibaba.android.arouter.facade.a_2;

public interface a {
    void a(a_2 postcard);

    void b(a_2 postcard);

    void c(a_2 postcard);

    void d(a_2 postcard);
}
