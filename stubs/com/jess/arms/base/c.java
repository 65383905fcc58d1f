// Stand-in for the MVP framework's base activity: component, layout, ButterKnife, event bus, presenter release.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.c.d;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

public abstract class c<P extends d> extends AppCompatActivity {
    protected P b;
    private Unbinder unbinder;

    public abstract int a(Bundle savedInstanceState);

    public abstract void a(com.jess.arms.a.a.a_2 appComponent);

    public abstract void b(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        a(((b) getApplication()).a());
        int layoutId = a(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
        if (b != null) b.b();
        b = null;
    }
}
