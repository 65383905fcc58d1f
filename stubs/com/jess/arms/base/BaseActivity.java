// Stand-in for the MVP framework's base activity: component, layout, ButterKnife, event bus, presenter release.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected P mPresenter;
    private Unbinder unbinder;

    public abstract int initView(Bundle savedInstanceState);

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity registers with the event bus here, whereas the framework lets a subclass
        // opt out by returning false from useEventBus().
        EventBus.getDefault().register(this);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
    }
}
