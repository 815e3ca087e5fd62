/*
 * Wires the providers that end in a SystemMessagePresent for SystemMessageFragment. Retrofit and
 * HttpManager are read from an AppComponent, SystemMessageModule makes a RetrofitService from
 * Retrofit, and its presenter factory combines that service with HttpManager. build() validates
 * the module and AppComponent, then the private constructor runs initialize() exactly once,
 * linking providers in dependency order. The finished component is used only through inject().
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.SystemMessageModule;
import com.telverio.yueh.dragger.module.SystemMessageModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.SystemMessageModule_ProvideSystemMessagePresentFactory;
import com.telverio.yueh.dragger.present.SystemMessagePresent;
import com.telverio.yueh.fragment.SystemMessageFragment;
import com.telverio.yueh.fragment.SystemMessageFragment_MembersInjector;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that supplies one SystemMessagePresent to SystemMessageFragment.
 * It is created only through Builder, which needs both SystemMessageModule and an AppComponent.
 */
public final class DaggerSystemMessageComponent implements SystemMessageComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<SystemMessagePresent> provideSystemMessagePresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<SystemMessageFragment> systemMessageFragmentMembersInjector;

    /**
     * Private, so construction happens only after build() has verified that both the module and
     * AppComponent are present.
     */
    private DaggerSystemMessageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order: each create call stores the provider it is given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Nothing is fetched during wiring. Each get() calls getRetrofit() again, so whether one
        // Retrofit is shared depends on AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Fixed when the factory is created, so later changes to the builder do not reach this
            // component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // If AppComponent yields null, this throws NullPointerException with the message
                // at lookup time, not at build().
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Uses getRetrofitProvider, so it must follow that assignment; if reordered, the module's
        // factory would receive null.
        this.provideRetrofitServiceProvider =
                SystemMessageModule_ProvideRetrofitServiceFactory.create(
                        builder.systemMessageModule, getRetrofitProvider);

        // Follows the same deferred lookup through getHttpHelper(). It comes before the presenter
        // step, which reads this field.
        this.getHttpHelperProvider = new Factory<HttpManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Scoped: one presenter per component instance.
        this.provideSystemMessagePresentProvider =
                DoubleCheck.provider(
                        SystemMessageModule_ProvideSystemMessagePresentFactory.create(
                                builder.systemMessageModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector holds the DoubleCheck-wrapped provider rather than the module's factory, so
        // fragments injected through this component can only receive the cached presenter.
        this.systemMessageFragmentMembersInjector =
                SystemMessageFragment_MembersInjector.create(provideSystemMessagePresentProvider);
    }

    @Override
    public void inject(SystemMessageFragment fragment) {
        systemMessageFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Setters may come in any order and may repeat, with the last value kept. build() may also be
     * called more than once.
     */
    public static final class Builder {
        private SystemMessageModule systemMessageModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when SystemMessageModule or AppComponent is unset;
         * the module is checked first.
         */
        public SystemMessageComponent build() {
            if (systemMessageModule == null) {
                throw new IllegalStateException(SystemMessageModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each call builds an independent component, so presenters are cached per component,
            // not across builds.
            return new DaggerSystemMessageComponent(this);
        }

        public Builder systemMessageModule(SystemMessageModule systemMessageModule) {
            // Null is rejected here with NullPointerException. build() catches only a module that
            // was never set.
            this.systemMessageModule = Preconditions.checkNotNull(systemMessageModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
