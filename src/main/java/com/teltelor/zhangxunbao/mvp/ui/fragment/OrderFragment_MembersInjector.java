/*
 * Injects an OrderPresenter into an OrderFragment through dagger's MembersInjector contract. The
 * provider is captured once, by create or the constructor, and each injectMembers call hands the
 * fragment and that provider to PresenterInjector.injectPresenter.
 */
package com.teltelor.zhangxunbao.mvp.ui.fragment;

import com.jess.arms.base.PresenterInjector;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {

    private final Provider<OrderPresenter> presenterProvider;

    public OrderFragment_MembersInjector(Provider<OrderPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderFragment> create(Provider<OrderPresenter> presenterProvider) {
        return new OrderFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderFragment instance) {
        // A null fragment throws NullPointerException, so PresenterInjector never receives null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterInjector.injectPresenter(instance, presenterProvider);
    }
}
