// Stand-in for the MVP framework's base model: holds the repository manager.
package com.jess.arms.c;

import com.jess.arms.b.f;

public class a_2 implements c {
    protected f a;

    public a_2(f repositoryManager) {
        this.a = repositoryManager;
    }

    @Override
    public void a() {
        a = null;
    }
}
