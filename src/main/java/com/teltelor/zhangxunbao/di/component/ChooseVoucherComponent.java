/*
 * Builds ChooseVoucherPresenter instances for ChooseVoucherActivity. The Builder collects an
 * AppComponent and a ChooseVoucherModule; build hands them to the private constructor, which sets
 * up an AppModel provider and a presenter provider, and inject passes that provider to
 * PresenterInjector. Both setters must be called before build: the constructor dereferences
 * appComponent at once, and the module on each presenter request.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.ChooseVoucherModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ChooseVoucherPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChooseVoucherComponent {
    private final Provider<ChooseVoucherPresenter> presenterProvider;

    private ChooseVoucherComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final ChooseVoucherModule module = builder.chooseVoucherModule;
        // Repository manager, Gson and application are read once here and wrapped as fixed
        // instances; noOp means the model gets no member injection.
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<ChooseVoucherPresenter>() {
            @Override
            public ChooseVoucherPresenter get() {
                // Each get constructs a new presenter, adapting the model via the module; error
                // handler, image loader and app manager are read from AppComponent at that call.
                return new ChooseVoucherPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChooseVoucherActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ChooseVoucherModule chooseVoucherModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder chooseVoucherModule(ChooseVoucherModule chooseVoucherModule) {
            this.chooseVoucherModule = chooseVoucherModule;
            return this;
        }

        public ChooseVoucherComponent build() {
            return new ChooseVoucherComponent(this);
        }
    }
}
