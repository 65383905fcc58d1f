// Stand-in for the MVP framework's view interface: show and hide loading, show a message, close.
package com.jess.arms.c;

public interface e {
    void a();

    void b();

    void a(String message);

    void c();
}
