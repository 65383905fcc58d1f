// Stand-in for the MVP framework's App interface: the application hands out the app component.
package com.jess.arms.base;

public interface b {
    com.jess.arms.a.a.a_2 a();
}
