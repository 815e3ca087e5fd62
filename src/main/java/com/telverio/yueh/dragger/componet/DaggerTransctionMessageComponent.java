/*
 * Sets up the provider chain that yields a TransctionMessagePresent for
 * TransactionMessageFragment. An AppComponent supplies Retrofit and HttpManager,
 * TransctionMessageModule derives a RetrofitService from Retrofit, and the module's presenter
 * factory uses that service with HttpManager. build() validates the inputs, and the private
 * constructor calls initialize() once, setting each provider before any provider that depends on
 * it. Afterwards, inject() is the only way the component is used.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.TransctionMessageModule;
import com.telverio.yueh.dragger.module.TransctionMessageModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.TransctionMessageModule_ProvideTransctionMessagePresentFactory;
import com.telverio.yueh.dragger.present.TransctionMessagePresent;
import com.telverio.yueh.fragment.TransactionMessageFragment;
import com.telverio.yueh.fragment.TransactionMessageFragment_MembersInjector;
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
 * Component that supplies one TransctionMessagePresent to TransactionMessageFragment.
 * It is created only through Builder, which needs both TransctionMessageModule and an AppComponent.
 */
public final class DaggerTransctionMessageComponent implements TransctionMessageComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<TransctionMessagePresent> provideTransctionMessagePresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<TransactionMessageFragment> transactionMessageFragmentMembersInjector;

    /**
     * Private, and reached only through build(), which has already confirmed that the module and
     * AppComponent are non-null.
     */
    private DaggerTransctionMessageComponent(Builder builder) {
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

        // No Retrofit is requested while wiring. getRetrofit() is called on each get(), so reuse
        // of a single Retrofit depends on AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Captured from the builder at this point, so replacing the builder's AppComponent
            // later leaves this component unchanged.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit() throws NullPointerException with this message when
                // Retrofit is first asked for, not during build().
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must come after getRetrofitProvider is assigned, since that field is passed here; in the
        // other order, the module's factory would get null.
        this.provideRetrofitServiceProvider =
                TransctionMessageModule_ProvideRetrofitServiceFactory.create(
                        builder.transctionMessageModule, getRetrofitProvider);

        // Looks up getHttpHelper() on every get(). It has to be set before the presenter provider,
        // which takes this field as an argument.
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
        this.provideTransctionMessagePresentProvider =
                DoubleCheck.provider(
                        TransctionMessageModule_ProvideTransctionMessagePresentFactory.create(
                                builder.transctionMessageModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Because the injector is handed the DoubleCheck wrapper and not the raw module factory,
        // the only presenter it can obtain is the cached one.
        this.transactionMessageFragmentMembersInjector =
                TransactionMessageFragment_MembersInjector.create(provideTransctionMessagePresentProvider);
    }

    @Override
    public void inject(TransactionMessageFragment fragment) {
        transactionMessageFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Setters work in any order and may be repeated, with the last value kept. build() reads the
     * values present when it is called.
     */
    public static final class Builder {
        private TransctionMessageModule transctionMessageModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when TransctionMessageModule or AppComponent is unset;
         * the module is checked first.
         */
        public TransctionMessageComponent build() {
            if (transctionMessageModule == null) {
                throw new IllegalStateException(TransctionMessageModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The builder stays usable. Another build() yields a new component with its own
            // DoubleCheck, so presenters are not shared between builds.
            return new DaggerTransctionMessageComponent(this);
        }

        public Builder transctionMessageModule(TransctionMessageModule transctionMessageModule) {
            // checkNotNull throws NullPointerException on null, so the check in build() only
            // catches a module that was never supplied.
            this.transctionMessageModule = Preconditions.checkNotNull(transctionMessageModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
