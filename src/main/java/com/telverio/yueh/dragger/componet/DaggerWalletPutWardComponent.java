/*
 * Builds a Dagger component that gives WalletPutForwardActivity a presenter made from a
 * RetrofitService and an HttpManager. Builder gathers the module and an AppComponent, build()
 * validates them, and initialize() links them into providers. The AppComponent feeds Retrofit and
 * HttpManager, the module converts Retrofit to RetrofitService, and a cached provider produces the
 * presenter. inject() then only hands that chain to the activity's members injector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.WalletPutWardModule;
import com.telverio.yueh.dragger.module.WalletPutWardModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.WalletPutWardModule_ProvideWalletPutWardPresentFactory;
import com.telverio.yueh.dragger.present.WalletPutWardPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.wallet.WalletPutForwardActivity;
import com.telverio.yueh.wallet.WalletPutForwardActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that supplies one WalletPutWardPresent to WalletPutForwardActivity.
 * It is created only through Builder, which needs both WalletPutWardModule and an AppComponent.
 */
public final class DaggerWalletPutWardComponent implements WalletPutWardComponent {

    /**
     * These providers are written only in initialize(), so they hold the same values for the life
     * of the component.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<WalletPutWardPresent> provideWalletPutWardPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<WalletPutForwardActivity> walletPutForwardActivityMembersInjector;

    private DaggerWalletPutWardComponent(Builder builder) {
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

        // Unscoped: every get() calls getRetrofit() again. A null result throws
        // NullPointerException carrying the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Captured from the Builder at creation time, and already known to be non-null because
            // build() checked it.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The order matters because the Retrofit provider is passed by value here. Had this line
        // come first, a null would be stored and the error would only appear on the first
        // presenter request.
        this.provideRetrofitServiceProvider =
                WalletPutWardModule_ProvideRetrofitServiceFactory.create(
                        builder.walletPutWardModule, getRetrofitProvider);

        // Mirrors the Retrofit factory through getHttpHelper(), so a null HttpManager also throws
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
        this.provideWalletPutWardPresentProvider =
                DoubleCheck.provider(
                        WalletPutWardModule_ProvideWalletPutWardPresentFactory.create(
                                builder.walletPutWardModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector receives only the cached presenter provider, so every inject() call on this
        // component sees one presenter instance.
        this.walletPutForwardActivityMembersInjector =
                WalletPutForwardActivity_MembersInjector.create(provideWalletPutWardPresentProvider);
    }

    @Override
    public void inject(WalletPutForwardActivity activity) {
        // To get a different presenter, build a new component, because this call reuses the one
        // held here.
        walletPutForwardActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private WalletPutWardModule walletPutWardModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when WalletPutWardModule or AppComponent is unset;
         * the module is checked first.
         */
        public WalletPutWardComponent build() {
            // Example: builder().appComponent(c).build() throws
            // "com.telverio.yueh.dragger.module.WalletPutWardModule must be set".
            if (walletPutWardModule == null) {
                throw new IllegalStateException(WalletPutWardModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The constructor reads the Builder's fields once, so later setter calls on the same
            // Builder leave this component unchanged.
            return new DaggerWalletPutWardComponent(this);
        }

        public Builder walletPutWardModule(WalletPutWardModule walletPutWardModule) {
            // Null throws NullPointerException right here, so build() flags the module only when
            // this setter was skipped. The last call wins.
            this.walletPutWardModule = Preconditions.checkNotNull(walletPutWardModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // If this is skipped, builder().walletPutWardModule(m).build() fails with
            // "com.telverio.yueh.network.AppComponent must be set".
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
