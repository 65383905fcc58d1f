// Stand-in for the com.scwang smart refresh library: creates the footer of every refresh layout.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    d a(Context context, h layout);
}
