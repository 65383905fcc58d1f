// Stand-in for the com.scwang smart refresh library: the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.a;

public interface h {
    /** Enables or disables pulling up to load more. */
    void a(boolean enabled);

    /** Finishes refreshing: hides the header. */
    void l();

    /** Finishes loading more: hides the footer. */
    void m();

    /** Whether a refresh is running. */
    boolean n();

    /** Whether a load-more is running. */
    boolean o();

    /** Shows the header and calls the refresh listener, unless a refresh or load is running. */
    void p();

    /** Whether loading more is enabled. */
    boolean q();
}
