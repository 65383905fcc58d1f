// Stand-in for the com.scwang smart refresh library: creates the header of every refresh layout.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    e a(Context context, h layout);
}
