/*
 * Links a chain of providers that ends in a presenter for RegisterActivity. Retrofit and
 * HttpManager come from an AppComponent, RegisterModule turns Retrofit into a RetrofitService, and
 * the module's presenter factory takes both. build() validates the inputs, then the private
 * constructor runs initialize() once to wire the chain from the bottom up. After that, inject() is
 * the only entry point.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.RegisterActivity;
import com.telverio.yueh.activity.RegisterActivity_MembersInjector;
import com.telverio.yueh.dragger.module.RegisterModule;
import com.telverio.yueh.dragger.module.RegisterModule_ProvideRegisterPresentFactory;
import com.telverio.yueh.dragger.module.RegisterModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.RegisterPresent;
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
 * Component that supplies one RegisterPresent to RegisterActivity.
 * It is created only through Builder, which needs both RegisterModule and an AppComponent.
 */
public final class DaggerRegisterComponent implements RegisterComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<RegisterPresent> provideRegisterPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    /**
     * Private, and build() has already rejected a missing module or AppComponent, so initialize()
     * reads both builder fields without checking them again.
     */
    private DaggerRegisterComponent(Builder builder) {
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

        // Nothing is fetched from AppComponent here. get() calls getRetrofit() on every
        // invocation, so whether callers see one Retrofit or many depends on AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit() surfaces as a NullPointerException with this message
                // when a provider first asks for Retrofit, not during build().
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This reads getRetrofitProvider, so it has to come after that assignment; swapping the
        // two would pass null to the module's factory.
        this.provideRetrofitServiceProvider =
                RegisterModule_ProvideRetrofitServiceFactory.create(
                        builder.registerModule, getRetrofitProvider);

        // Uses the same deferred lookup through getHttpHelper(). It is assigned before the
        // presenter step because that step reads this field.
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
        this.provideRegisterPresentProvider =
                DoubleCheck.provider(
                        RegisterModule_ProvideRegisterPresentFactory.create(
                                builder.registerModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector is given the DoubleCheck wrapper, not the module's raw factory, so the only
        // presenter it can obtain is the cached one.
        this.registerActivityMembersInjector =
                RegisterActivity_MembersInjector.create(provideRegisterPresentProvider);
    }

    @Override
    public void inject(RegisterActivity activity) {
        registerActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private RegisterModule registerModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when RegisterModule or AppComponent is unset;
         * the module is checked first.
         */
        public RegisterComponent build() {
            if (registerModule == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The builder stays usable after this. A second build() yields another component with
            // its own DoubleCheck and so its own presenter.
            return new DaggerRegisterComponent(this);
        }

        public Builder registerModule(RegisterModule registerModule) {
            // checkNotNull throws NullPointerException on a null argument, so a null module fails
            // here. The check in build() only catches a module that was never set.
            this.registerModule = Preconditions.checkNotNull(registerModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
