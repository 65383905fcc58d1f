// Stand-in for the MVP framework's application lifecycle hooks.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface c {
    void a(Context base);

    void a(Application application);

    void b(Application application);
}
