// Stand-in for the MVP framework's preconditions.
package com.jess.arms.d;

public final class d {
    private d() {
    }

    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
