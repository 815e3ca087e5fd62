/*
 * Wires the providers that deliver GoodsClassifyPresent into GoodsClassifysActivity. Builder
 * stores a GoodsClassifyModule and an AppComponent and checks both in build() before the private
 * constructor runs initialize. initialize builds the providers in dependency order:
 * AppComponent-backed Retrofit, then the module's RetrofitService factory, then an
 * AppComponent-backed HttpManager, then the DoubleCheck-cached presenter, and finally the members
 * injector. inject hands an activity to that injector, and the presenter is created lazily and
 * reused within one component instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodsClassifysActivity;
import com.telverio.yueh.activity.GoodsClassifysActivity_MembersInjector;
import com.telverio.yueh.dragger.module.GoodsClassifyModule;
import com.telverio.yueh.dragger.module.GoodsClassifyModule_ProvideGoodsClassifyPresentFactory;
import com.telverio.yueh.dragger.module.GoodsClassifyModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.GoodsClassifyPresent;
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
 * Component that supplies one GoodsClassifyPresent to GoodsClassifysActivity.
 * It is created only through Builder, which needs both GoodsClassifyModule and an AppComponent.
 */
public final class DaggerGoodsClassifyComponent implements GoodsClassifyComponent {

    /**
     * All five fields are written once, inside initialize.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<GoodsClassifyPresent> provideGoodsClassifyPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<GoodsClassifysActivity> goodsClassifysActivityMembersInjector;

    /**
     * Only Builder.build calls this, after confirming that both module and AppComponent are
     * present.
     */
    private DaggerGoodsClassifyComponent(Builder builder) {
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

        // This anonymous Factory defers to getRetrofit on each get() and keeps no result.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // The AppComponent reference is fixed when initialize runs, not looked up in the
            // builder later.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit throws NullPointerException here instead of being passed
                // to the module.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // getRetrofitProvider must be assigned first, because create stores the provider it
        // receives and would store null otherwise. This provider is unscoped, so the module is
        // asked on every get().
        this.provideRetrofitServiceProvider =
                GoodsClassifyModule_ProvideRetrofitServiceFactory.create(
                        builder.goodsClassifyModule, getRetrofitProvider);

        // This wraps getHttpHelper lazily, in the same way as the Retrofit provider.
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
        this.provideGoodsClassifyPresentProvider =
                DoubleCheck.provider(
                        GoodsClassifyModule_ProvideGoodsClassifyPresentFactory.create(
                                builder.goodsClassifyModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Because the provider is a DoubleCheck, creating the injector does not build a presenter.
        this.goodsClassifysActivityMembersInjector =
                GoodsClassifysActivity_MembersInjector.create(provideGoodsClassifyPresentProvider);
    }

    @Override
    public void inject(GoodsClassifysActivity activity) {
        // Each activity injected by this component instance shares the one cached presenter.
        goodsClassifysActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private GoodsClassifyModule goodsClassifyModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when GoodsClassifyModule or AppComponent is unset;
         * the module is checked first.
         */
        public GoodsClassifyComponent build() {
            // The module is checked first, so a Builder missing both inputs reports only the
            // module.
            if (goodsClassifyModule == null) {
                throw new IllegalStateException(GoodsClassifyModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerGoodsClassifyComponent(this);
        }

        public Builder goodsClassifyModule(GoodsClassifyModule goodsClassifyModule) {
            // Rejects null with a NullPointerException at once, so the null in build() can only
            // mean this setter was never called.
            this.goodsClassifyModule = Preconditions.checkNotNull(goodsClassifyModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null rejection; returns this for chaining.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
