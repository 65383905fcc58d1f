// Stand-in for the MVP framework's App interface: the application hands out the app component.
package com.jess.arms.base;

public interface App {
    com.jess.arms.di.component.AppComponent getAppComponent();
}
