// Stand-in for the com.scwang smart refresh library: the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.a;

public interface h {
    void a(boolean enabled);

    void l();

    void m();

    boolean n();

    boolean o();

    void p();

    boolean q();
}
