// Stand-in for the MVP framework's members injector: sets the presenter.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

import javax.inject.Provider;

public final class PresenterInjector {
    private PresenterInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseFragment<P> fragment, Provider<P> presenterProvider) {
        fragment.mPresenter = presenterProvider.get();
    }

    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> activity, Provider<P> presenterProvider) {
        activity.mPresenter = presenterProvider.get();
    }
}
