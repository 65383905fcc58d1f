package com.teltelor.zhangxunbao.di.component;

import com.teltelor.zhangxunbao.dagger.providers.RegisterModule;
import com.teltelor.zhangxunbao.mvp.model.RegisterModel;
import com.teltelor.zhangxunbao.mvp.model.RegisterModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.RegisterPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.RegisterActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterComponent {
    private final Provider<RegisterPresenter> presenterProvider;

    private RegisterComponent(final Builder builder) {
        final com.jess.arms.a.a.a_2 app = builder.appComponent;
        final Provider<RegisterModel> modelProvider = RegisterModelFactory.create(MembersInjectors.noOp(),
                InstanceFactory.create(app.b()), InstanceFactory.create(app.f()), InstanceFactory.create(app.a()));
        presenterProvider = new Provider<RegisterPresenter>() {
            @Override
            public RegisterPresenter get() {
                return new RegisterPresenter(builder.registerModule.provideAdapter(modelProvider.get()),
                        builder.registerModule.getView(), app.c());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(RegisterActivity activity) {
        com.jess.arms.base.f.a(activity, presenterProvider);
    }

    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;
        private RegisterModule registerModule;

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder registerModule(RegisterModule registerModule) {
            this.registerModule = registerModule;
            return this;
        }

        public RegisterComponent build() {
            return new RegisterComponent(this);
        }
    }
}
