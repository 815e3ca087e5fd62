/*
 * Wires MyAuthActivity to an AuthPresent. The builder collects AuthModule and AppComponent.
 * initialize then chains providers that pull Retrofit and HttpManager from AppComponent, turn
 * Retrofit into a RetrofitService through the module, and feed both to the module's presenter
 * factory behind a DoubleCheck. inject hands the activity to the members injector, which fills its
 * injected members from that presenter provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyAuthActivity;
import com.telverio.yueh.activity.MyAuthActivity_MembersInjector;
import com.telverio.yueh.dragger.module.AuthModule;
import com.telverio.yueh.dragger.module.AuthModule_ProvideAuthPresentFactory;
import com.telverio.yueh.dragger.module.AuthModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.AuthPresent;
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
 * Component that supplies one AuthPresent to MyAuthActivity.
 * It is created only through Builder, which needs both AuthModule and an AppComponent.
 */
public final class DaggerAuthComponent implements AuthComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<AuthPresent> provideAuthPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MyAuthActivity> myAuthActivityMembersInjector;

    /**
     * Private, so instances come only from Builder.build, after both inputs have passed its null
     * checks.
     */
    private DaggerAuthComponent(Builder builder) {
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

        // Adapter that asks AppComponent for Retrofit on every get call and turns a null result
        // into a NullPointerException with the given message.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must come after getRetrofitProvider is assigned, because the factory receives that
        // field's current value; in the other order it would receive null.
        this.provideRetrofitServiceProvider =
                AuthModule_ProvideRetrofitServiceFactory.create(
                        builder.authModule, getRetrofitProvider);

        // Same adapter pattern for HttpManager. It is unscoped, so each get asks AppComponent
        // again.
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
        this.provideAuthPresentProvider =
                DoubleCheck.provider(
                        AuthModule_ProvideAuthPresentFactory.create(
                                builder.authModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Built last because it needs the scoped presenter provider, so every injection of
        // MyAuthActivity from this component receives the same AuthPresent.
        this.myAuthActivityMembersInjector =
                MyAuthActivity_MembersInjector.create(provideAuthPresentProvider);
    }

    /**
     * Delegates to the members injector, so injecting the same activity twice gives it the same
     * presenter both times.
     */
    @Override
    public void inject(MyAuthActivity authActivity) {
        myAuthActivityMembersInjector.injectMembers(authActivity);
    }

    /**
     * The setters can be called in any order, and calling one again replaces its value; build uses
     * only the last value set.
     */
    public static final class Builder {
        private AuthModule authModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when AuthModule or AppComponent is unset;
         * the module is checked first.
         */
        public AuthComponent build() {
            if (authModule == null) {
                throw new IllegalStateException(AuthModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerAuthComponent(this);
        }

        /**
         * Throws NullPointerException on a null module right away instead of waiting for build.
         */
        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
