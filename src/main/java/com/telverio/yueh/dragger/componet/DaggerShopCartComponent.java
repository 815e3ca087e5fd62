/*
 * Connects the providers needed to hand a ShopCartPresent to ShopCartActivity. An AppComponent
 * supplies Retrofit and HttpManager, ShopCartModule derives a RetrofitService from Retrofit, and
 * its presenter factory uses that service together with HttpManager. build() validates the inputs,
 * and the private constructor runs initialize() once, wiring the chain from the leaves upward.
 * inject() is the sole use of the finished component.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.ShopCartActivity;
import com.telverio.yueh.activity.ShopCartActivity_MembersInjector;
import com.telverio.yueh.dragger.module.ShopCartModule;
import com.telverio.yueh.dragger.module.ShopCartModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.ShopCartModule_ProvideShopCartPresentFactory;
import com.telverio.yueh.dragger.present.ShopCartPresent;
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
 * Component that supplies one ShopCartPresent to ShopCartActivity.
 * It is created only through Builder, which needs both ShopCartModule and an AppComponent.
 */
public final class DaggerShopCartComponent implements ShopCartComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<ShopCartPresent> provideShopCartPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<ShopCartActivity> shopCartActivityMembersInjector;

    /**
     * Private, and build() has already confirmed the module and AppComponent are set, so
     * initialize() reads them unchecked.
     */
    private DaggerShopCartComponent(Builder builder) {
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

        // AppComponent is not consulted yet. getRetrofit() is called afresh on each get(), so
        // Retrofit reuse is governed by AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null result throws NullPointerException with this message at the point a
                // provider requests Retrofit.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Reads getRetrofitProvider, which is why this assignment comes second; done first, it
        // would pass null.
        this.provideRetrofitServiceProvider =
                ShopCartModule_ProvideRetrofitServiceFactory.create(
                        builder.shopCartModule, getRetrofitProvider);

        // Looks up getHttpHelper() on each get(). It is assigned ahead of the presenter provider
        // because that step consumes it.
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
        this.provideShopCartPresentProvider =
                DoubleCheck.provider(
                        ShopCartModule_ProvideShopCartPresentFactory.create(
                                builder.shopCartModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector is built on the DoubleCheck wrapper, so it cannot reach the module's
        // unscoped factory and always sees the cached presenter.
        this.shopCartActivityMembersInjector =
                ShopCartActivity_MembersInjector.create(provideShopCartPresentProvider);
    }

    @Override
    public void inject(ShopCartActivity activity) {
        shopCartActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Reusable: setter order does not matter, a repeated setter keeps the last value, and build()
     * may be called more than once.
     */
    public static final class Builder {
        private ShopCartModule shopCartModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when ShopCartModule or AppComponent is unset;
         * the module is checked first.
         */
        public ShopCartComponent build() {
            if (shopCartModule == null) {
                throw new IllegalStateException(ShopCartModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Every build() creates a separate component, and with it a separate scoped provider
            // and presenter.
            return new DaggerShopCartComponent(this);
        }

        public Builder shopCartModule(ShopCartModule shopCartModule) {
            // checkNotNull rejects null at once with NullPointerException. The null check in
            // build() covers only a module that was never set.
            this.shopCartModule = Preconditions.checkNotNull(shopCartModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
