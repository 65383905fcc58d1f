/*
 * Wires by hand the dependencies that give WebActivity its SimplePresenter. The Builder collects
 * an AppComponent and an IModule. The constructor makes a model provider from the app's repository
 * manager, gson and application, and a view provider from the module. It then joins both into one
 * presenter provider, which inject hands to PresenterInjector along with the activity.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.IModule;
import com.teltelor.zhangxunbao.dagger.providers.IPresenterFactory;
import com.teltelor.zhangxunbao.dagger.providers.IViewFactory;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;
import com.teltelor.zhangxunbao.mvp.model.SimpleModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.SimplePresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.WebActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebComponent {
    /**
     * Built once per component, but every get() creates a new SimplePresenter, so no presenter is
     * cached here.
     */
    private final Provider<SimplePresenter> presenterProvider;

    private WebComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        // The repository manager, gson and application are wrapped as fixed instances, and noOp
        // injects no members into the model.
        final Provider<SimpleModelContract> modelProvider = IPresenterFactory.create(builder.iModule,
                SimpleModelFactory.create(MembersInjectors.noOp(), InstanceFactory.create(app.repositoryManager()),
                        InstanceFactory.create(app.gson()), InstanceFactory.create(app.application())));
        final Provider<SimpleView> viewProvider = IViewFactory.create(builder.iModule);
        presenterProvider = new Provider<SimplePresenter>() {
            @Override
            public SimplePresenter get() {
                return new SimplePresenter(modelProvider.get(), viewProvider.get());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(WebActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private IModule iModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder iModule(IModule iModule) {
            this.iModule = iModule;
            return this;
        }

        /**
         * appComponent must be set first, because the constructor calls methods on it directly and
         * throws NullPointerException when it is missing.
         */
        public WebComponent build() {
            return new WebComponent(this);
        }
    }
}
