// Stand-in for the MVP framework's presenter interface.
package com.jess.arms.c;

public interface d {
    void b();
}
