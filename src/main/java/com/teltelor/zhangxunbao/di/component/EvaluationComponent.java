/*
 * Creates EvaluationPresenter objects for EvaluationActivity from the app-wide AppComponent and an
 * EvaluationModule. Builder stores both, build runs the private constructor, and inject passes the
 * resulting presenter provider to PresenterInjector. A null appComponent fails inside build, since
 * its services are fetched there; a null module only fails when a presenter is first requested.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.EvaluationModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.EvaluationPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.EvaluationActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EvaluationComponent {
    private final Provider<EvaluationPresenter> presenterProvider;

    private EvaluationComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final EvaluationModule module = builder.evaluationModule;
        // AppModel gets its repository manager, Gson and application as fixed instances captured
        // at build time, with no member injection.
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<EvaluationPresenter>() {
            @Override
            public EvaluationPresenter get() {
                // No caching: every call makes a fresh presenter with the model adapted through
                // the module and the module's view, plus services read from AppComponent now.
                return new EvaluationPresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(EvaluationActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private EvaluationModule evaluationModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder evaluationModule(EvaluationModule evaluationModule) {
            this.evaluationModule = evaluationModule;
            return this;
        }

        public EvaluationComponent build() {
            return new EvaluationComponent(this);
        }
    }
}
