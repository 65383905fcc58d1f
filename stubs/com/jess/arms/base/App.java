// Stand-in for the MVP framework's App interface: the application hands out the app component.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
