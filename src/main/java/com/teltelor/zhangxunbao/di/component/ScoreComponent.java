/*
 * Supplies ScoreActivity with a ScorePresenter. HPresenterFactory builds the ScoreModelContract
 * provider from the HModule and a ScoreModelFactory provider fed by the app-wide repository
 * manager, Gson and application. HViewFactory builds the ScoreView provider from the same module.
 * Each get() of the presenter provider draws one model and one view from these and adds the
 * app-wide helpers.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.HModule;
import com.teltelor.zhangxunbao.dagger.providers.HPresenterFactory;
import com.teltelor.zhangxunbao.dagger.providers.HViewFactory;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.model.ScoreModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.ScorePresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.ScoreActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScoreComponent {
    private final Provider<ScorePresenter> presenterProvider;

    private ScoreComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // builder.hModule is read once here, during build(), so it must be set before build().
        // Assigning another module to the builder later does not reach either provider.
        final Provider<ScoreModelContract> modelProvider = HPresenterFactory.create(builder.hModule,
                ScoreModelFactory.create(MembersInjectors.noOp(), InstanceFactory.create(app.repositoryManager()),
                        InstanceFactory.create(app.gson()), InstanceFactory.create(app.application())));
        final Provider<ScoreView> viewProvider = HViewFactory.create(builder.hModule);
        presenterProvider = new Provider<ScorePresenter>() {
            @Override
            public ScorePresenter get() {
                // Model and view both come through providers, so each presenter gets whatever
                // those factories return when it is injected. The app getters are also called per
                // request.
                return new ScorePresenter(modelProvider.get(), viewProvider.get(), app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ScoreActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private HModule hModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder hModule(HModule hModule) {
            this.hModule = hModule;
            return this;
        }

        public ScoreComponent build() {
            return new ScoreComponent(this);
        }
    }
}
