/*
 * Wires BrandActivity to a BrandPresent. The builder collects BrandModule and AppComponent.
 * initialize builds providers that read Retrofit and HttpManager from AppComponent, turns Retrofit
 * into a RetrofitService through the module, and passes both to the module's presenter factory
 * wrapped in a DoubleCheck. inject gives the activity to a members injector built on that
 * presenter provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.BrandActivity;
import com.telverio.yueh.activity.BrandActivity_MembersInjector;
import com.telverio.yueh.dragger.module.BrandModule;
import com.telverio.yueh.dragger.module.BrandModule_ProvideBrandPresentFactory;
import com.telverio.yueh.dragger.module.BrandModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.BrandPresent;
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
 * Component that supplies one BrandPresent to BrandActivity.
 * It is created only through Builder, which needs both BrandModule and an AppComponent.
 */
public final class DaggerBrandComponent implements BrandComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<BrandPresent> provideBrandPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<BrandActivity> brandActivityMembersInjector;

    /**
     * Private, so only Builder.build creates instances, and only after both inputs are set.
     */
    private DaggerBrandComponent(Builder builder) {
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

        // Each get call asks AppComponent for Retrofit again; a null result becomes a
        // NullPointerException carrying the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must follow the assignment of getRetrofitProvider, because the factory keeps the value
        // that field has now; swapping the two steps would hand it null.
        this.provideRetrofitServiceProvider =
                BrandModule_ProvideRetrofitServiceFactory.create(
                        builder.brandModule, getRetrofitProvider);

        // Unscoped adapter for HttpManager that queries AppComponent on each get and rejects null
        // the same way.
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
        this.provideBrandPresentProvider =
                DoubleCheck.provider(
                        BrandModule_ProvideBrandPresentFactory.create(
                                builder.brandModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Assigned after the scoped provider exists, so every BrandActivity injected by this
        // component shares one BrandPresent.
        this.brandActivityMembersInjector =
                BrandActivity_MembersInjector.create(provideBrandPresentProvider);
    }

    /**
     * Passes the activity straight to the members injector; repeated calls reuse the same
     * presenter.
     */
    @Override
    public void inject(BrandActivity brandActivity) {
        brandActivityMembersInjector.injectMembers(brandActivity);
    }

    /**
     * Holds the two inputs until build. The setters may run in any order, and a repeated call
     * overwrites the earlier value.
     */
    public static final class Builder {
        private BrandModule brandModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when BrandModule or AppComponent is unset;
         * the module is checked first.
         */
        public BrandComponent build() {
            if (brandModule == null) {
                throw new IllegalStateException(BrandModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerBrandComponent(this);
        }

        /**
         * A null module fails here with NullPointerException rather than later in build.
         */
        public Builder brandModule(BrandModule brandModule) {
            this.brandModule = Preconditions.checkNotNull(brandModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
