/*
 * Fills in the presenter of a HomeFragment from a Provider of NearbyPresenter, through dagger's
 * MembersInjector contract. create and the constructor keep the provider, and injectMembers passes
 * the fragment and that provider to PresenterInjector.injectPresenter.
 */
package com.teltelor.zhangxunbao.mvp.ui.fragment;

import com.jess.arms.base.PresenterInjector;
import com.teltelor.zhangxunbao.mvp.presenter.NearbyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    private final Provider<NearbyPresenter> presenterProvider;

    public HomeFragment_MembersInjector(Provider<NearbyPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so a null provider may otherwise be
        // stored.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<NearbyPresenter> presenterProvider) {
        return new HomeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // A null target fails fast, before the provider is ever used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterInjector.injectPresenter(instance, presenterProvider);
    }
}
