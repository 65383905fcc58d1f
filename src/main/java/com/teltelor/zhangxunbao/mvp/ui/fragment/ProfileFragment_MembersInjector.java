/*
 * Injects a UserPresenter into a ProfileFragment through dagger's MembersInjector contract. The
 * provider is fixed at construction or by create, and injectMembers passes the fragment and that
 * provider to PresenterInjector.injectPresenter, which sets the fragment's presenter.
 */
package com.teltelor.zhangxunbao.mvp.ui.fragment;

import com.jess.arms.base.PresenterInjector;
import com.teltelor.zhangxunbao.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {

    private final Provider<UserPresenter> presenterProvider;

    public ProfileFragment_MembersInjector(Provider<UserPresenter> presenterProvider) {
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<UserPresenter> presenterProvider) {
        return new ProfileFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // A null fragment throws NullPointerException at once, so the presenter injector never
        // sees null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterInjector.injectPresenter(instance, presenterProvider);
    }
}
