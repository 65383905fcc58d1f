package com.teltelor.zhangxunbao.di.component;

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
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final Provider<ScoreModelContract> modelProvider = HPresenterFactory.create(builder.hModule,
                ScoreModelFactory.create(MembersInjectors.noOp(), InstanceFactory.create(app.b()),
                        InstanceFactory.create(app.f()), InstanceFactory.create(app.a())));
        final Provider<ScoreView> viewProvider = HViewFactory.create(builder.hModule);
        presenterProvider = new Provider<ScorePresenter>() {
            @Override
            public ScorePresenter get() {
                return new ScorePresenter(modelProvider.get(), viewProvider.get(), app.c(), app.a(), app.e(), app.h());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ScoreActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private HModule hModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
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
