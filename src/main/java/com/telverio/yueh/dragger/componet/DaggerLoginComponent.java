/*
 * Wires the providers that supply LoginPresent to LoginActivity. Builder collects a LoginModule
 * and an AppComponent, and build() refuses to proceed without both. The private constructor's
 * initialize wraps the AppComponent's Retrofit and HttpManager getters, gives Retrofit to the
 * module's RetrofitService factory, and hands both to a presenter factory under DoubleCheck.
 * inject routes the activity through a members injector backed by that cached provider, so
 * activities injected by one component share one presenter.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.LoginActivity_MembersInjector;
import com.telverio.yueh.dragger.module.LoginModule;
import com.telverio.yueh.dragger.module.LoginModule_ProvideLoginPresentFactory;
import com.telverio.yueh.dragger.module.LoginModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.LoginPresent;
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
 * Component that supplies one LoginPresent to LoginActivity.
 * It is created only through Builder, which needs both LoginModule and an AppComponent.
 */
public final class DaggerLoginComponent implements LoginComponent {

    /**
     * Each field is set only inside initialize.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<LoginPresent> provideLoginPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    /**
     * The private constructor is reached only through Builder.build.
     */
    private DaggerLoginComponent(Builder builder) {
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

        // Each get() calls getRetrofit afresh; this wrapper caches nothing.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // The AppComponent is captured when initialize runs, so later Builder changes have no
            // effect.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null result throws NullPointerException with this message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // getRetrofitProvider must already be assigned, since create is given its current value.
        // The result is unscoped, so each get() calls the module again.
        this.provideRetrofitServiceProvider =
                LoginModule_ProvideRetrofitServiceFactory.create(
                        builder.loginModule, getRetrofitProvider);

        // This is the lazy, null-checked counterpart of the Retrofit provider, built on
        // getHttpHelper.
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
        this.provideLoginPresentProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginPresentFactory.create(
                                builder.loginModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // DoubleCheck delays building the presenter until the injector first asks for it.
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(provideLoginPresentProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
        // The same component instance always supplies the same presenter.
        loginActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LoginModule loginModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when LoginModule or AppComponent is unset;
         * the module is checked first.
         */
        public LoginComponent build() {
            // Example message when unset: "com.telverio.yueh.dragger.module.LoginModule must be
            // set". It is checked before AppComponent.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // A null argument fails right here with NullPointerException, not later in build().
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this for chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
