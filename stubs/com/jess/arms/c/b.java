// Stand-in for the MVP framework's base presenter: model, view and the requests to dispose.
package com.jess.arms.c;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class b<M extends c, V extends e> implements d {
    protected M c_3;
    protected V d_3;
    private CompositeDisposable disposables = new CompositeDisposable();

    public b(M model, V view) {
        this.c_3 = model;
        this.d_3 = view;
    }

    public b(V view) {
        this.d_3 = view;
    }

    protected void a(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void b() {
        disposables.clear();
        if (c_3 != null) c_3.a();
        c_3 = null;
        d_3 = null;
    }
}
