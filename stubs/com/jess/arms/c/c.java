// Stand-in for the MVP framework's model interface.
package com.jess.arms.c;

public interface c {
    void a();
}
