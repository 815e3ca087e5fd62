/*
 * Supplies PutForwardDetailsActivity with a WalletPutWardDetailsPresent. Builder gathers a
 * PutWardDetilsModule and an AppComponent; initialize makes AppComponent's Retrofit into a
 * RetrofitService via the module, then passes that service and AppComponent's HttpManager to the
 * module's presenter factory, whose first result DoubleCheck keeps. inject gives that presenter to
 * the activity through its members injector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.PutWardDetilsModule;
import com.telverio.yueh.dragger.module.PutWardDetilsModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.PutWardDetilsModule_ProvideWalletPutWardDetailsPresentFactory;
import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.wallet.PutForwardDetailsActivity;
import com.telverio.yueh.wallet.PutForwardDetailsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that supplies one WalletPutWardDetailsPresent to PutForwardDetailsActivity.
 * It is created only through Builder, which needs both PutWardDetilsModule and an AppComponent.
 */
public final class DaggerPutWardDetailsComponent implements PutWardDetailsComponent {

    /**
     * Requested from AppComponent each time get runs; given only to the presenter factory.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    /**
     * Reused for all later get calls once DoubleCheck has the first presenter.
     */
    private Provider<WalletPutWardDetailsPresent> provideWalletPutWardDetailsPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<PutForwardDetailsActivity> putForwardDetailsActivityMembersInjector;

    private DaggerPutWardDetailsComponent(Builder builder) {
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

        // Snapshots the builder's AppComponent into its own field; getRetrofit is called later,
        // inside get.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from AppComponent.getRetrofit throws NullPointerException with this
                // message instead of flowing into the module's factory.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must run after getRetrofitProvider is set, since create gets that field's current value
        // and would otherwise receive null.
        this.provideRetrofitServiceProvider =
                PutWardDetilsModule_ProvideRetrofitServiceFactory.create(
                        builder.putWardDetilsModule, getRetrofitProvider);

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
        this.provideWalletPutWardDetailsPresentProvider =
                DoubleCheck.provider(
                        PutWardDetilsModule_ProvideWalletPutWardDetailsPresentFactory.create(
                                builder.putWardDetilsModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Built last from the scoped provider; every activity it injects gets the same presenter
        // for this component's lifetime.
        this.putForwardDetailsActivityMembersInjector =
                PutForwardDetailsActivity_MembersInjector.create(provideWalletPutWardDetailsPresentProvider);
    }

    @Override
    public void inject(PutForwardDetailsActivity activity) {
        // Can be called for several activities; within one component they all share the cached
        // presenter, while another component has its own.
        putForwardDetailsActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PutWardDetilsModule putWardDetilsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when PutWardDetilsModule or AppComponent is unset;
         * the module is checked first.
         */
        public PutWardDetailsComponent build() {
            if (putWardDetilsModule == null) {
                throw new IllegalStateException(PutWardDetilsModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Builder values are consumed during construction, so setter calls made afterwards
            // affect only later builds.
            return new DaggerPutWardDetailsComponent(this);
        }

        public Builder putWardDetilsModule(PutWardDetilsModule putWardDetilsModule) {
            // Preconditions.checkNotNull rejects null with NullPointerException, leaving build to
            // catch only a setter that was never called; calling again replaces the module.
            this.putWardDetilsModule = Preconditions.checkNotNull(putWardDetilsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same check for AppComponent; setters return this and may be called in either order.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
