/*
 * Builds a Dagger component that gives WalletFlowingWaterActivity a presenter made from a
 * RetrofitService and an HttpManager. The Builder collects the module and an AppComponent, and
 * build() checks both before calling the private constructor. initialize() turns these into a
 * chain of providers: the AppComponent yields Retrofit and HttpManager, the module turns Retrofit
 * into RetrofitService, and a cached provider makes the presenter. After build, inject() is the
 * only entry point, and it reads only the chain fixed in initialize().
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.WalletFollowWaterModule;
import com.telverio.yueh.dragger.module.WalletFollowWaterModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.WalletFollowWaterModule_ProvideWalletFollowWaterPresentFactory;
import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.wallet.WalletFlowingWaterActivity;
import com.telverio.yueh.wallet.WalletFlowingWaterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that supplies one WalletFollowWaterPresent to WalletFlowingWaterActivity.
 * It is created only through Builder, which needs both WalletFollowWaterModule and an AppComponent.
 */
public final class DaggerWalletFollowWaterComponent implements WalletFollowWaterComponent {

    /**
     * Each provider field is set once in initialize() and never reassigned, so every inject() call
     * on this component reads the same chain.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<WalletFollowWaterPresent> provideWalletFollowWaterPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<WalletFlowingWaterActivity> walletFlowingWaterActivityMembersInjector;

    private DaggerWalletFollowWaterComponent(Builder builder) {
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

        // Each get() asks the AppComponent again, and this factory adds no caching of its own. A
        // null Retrofit raises NullPointerException with the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // The reference is copied from the Builder when the factory is made, and it is
            // non-null because build() refuses to construct the component otherwise.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This must run after the Retrofit provider is assigned. If the two steps were swapped,
        // this call would receive a null provider and would only fail later, when the presenter is
        // first requested.
        this.provideRetrofitServiceProvider =
                WalletFollowWaterModule_ProvideRetrofitServiceFactory.create(
                        builder.walletFollowWaterModule, getRetrofitProvider);

        // Built like the Retrofit factory but reads getHttpHelper(), so a null HttpManager raises
        // NullPointerException on get().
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
        this.provideWalletFollowWaterPresentProvider =
                DoubleCheck.provider(
                        WalletFollowWaterModule_ProvideWalletFollowWaterPresentFactory.create(
                                builder.walletFollowWaterModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Any presenter the injector pulls comes from the cached provider, so repeated inject()
        // calls on one component see a single presenter instance.
        this.walletFlowingWaterActivityMembersInjector =
                WalletFlowingWaterActivity_MembersInjector.create(provideWalletFollowWaterPresentProvider);
    }

    @Override
    public void inject(WalletFlowingWaterActivity activity) {
        // A fresh presenter needs a new component from builder(), because this call reuses the one
        // held here.
        walletFlowingWaterActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private WalletFollowWaterModule walletFollowWaterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when WalletFollowWaterModule or AppComponent is unset;
         * the module is checked first.
         */
        public WalletFollowWaterComponent build() {
            // Example: builder().appComponent(c).build() stops here with
            // "com.telverio.yueh.dragger.module.WalletFollowWaterModule must be set".
            if (walletFollowWaterModule == null) {
                throw new IllegalStateException(WalletFollowWaterModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // initialize() reads the Builder's fields once, so setter calls made on this Builder
            // afterwards do not reach the component built here.
            return new DaggerWalletFollowWaterComponent(this);
        }

        /**
         * A null argument throws NullPointerException at once, so build() reports the module
         * missing only when this setter was never called. Calling it twice keeps the second
         * module.
         */
        public Builder walletFollowWaterModule(WalletFollowWaterModule walletFollowWaterModule) {
            this.walletFollowWaterModule = Preconditions.checkNotNull(walletFollowWaterModule);
            return this;
        }

        /**
         * Without this call, builder().walletFollowWaterModule(m).build() throws
         * IllegalStateException with "com.telverio.yueh.network.AppComponent must be set".
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
