/*
 * Provides MessagePresenter instances for MessageListActivity. The Builder takes an AppComponent
 * and MessageModule, build runs the private constructor, and inject passes the presenter provider
 * to PresenterInjector. The constructor prepares an AppModel provider from app services and a
 * presenter provider that adapts each AppModel to MessageContract.Model through the module;
 * appComponent must be set before build.
 */
package com.teltelor.zhangxunbao.di.component;

import com.jess.arms.base.PresenterInjector;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.dagger.providers.MessageModule;
import com.teltelor.zhangxunbao.mvp.model.AppModel;
import com.teltelor.zhangxunbao.mvp.model.AppModelFactory;
import com.teltelor.zhangxunbao.mvp.presenter.MessagePresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.MessageListActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageComponent {
    private final Provider<MessagePresenter> presenterProvider;

    private MessageComponent(final Builder builder) {
        final AppComponent app = builder.appComponent;
        final MessageModule module = builder.messageModule;
        // Repository manager, Gson and application are captured at build time; the no-op members
        // injector leaves the model without field injection.
        final Provider<AppModel> modelProvider = AppModelFactory.create(MembersInjectors.<AppModel>noOp(),
                InstanceFactory.create(app.repositoryManager()), InstanceFactory.create(app.gson()), InstanceFactory.create(app.application()));
        presenterProvider = new Provider<MessagePresenter>() {
            @Override
            public MessagePresenter get() {
                // Each call creates a new presenter; the view and the rest of the services are
                // read at call time, so a null module fails here.
                return new MessagePresenter(module.provideAdapter(modelProvider.get()), module.getView(),
                        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager());
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MessageListActivity activity) {
        PresenterInjector.injectPresenter(activity, presenterProvider);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MessageModule messageModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder messageModule(MessageModule messageModule) {
            this.messageModule = messageModule;
            return this;
        }

        public MessageComponent build() {
            return new MessageComponent(this);
        }
    }
}
