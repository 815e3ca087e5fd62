/*
 * Wires the providers that give GoodsFilterActivity its GoodsFilterPresent. Builder requires a
 * GoodsFilterModule and an AppComponent, and build() throws if either was never set. initialize
 * wraps the AppComponent's getRetrofit and getHttpHelper as lazy providers and feeds Retrofit to
 * the module's RetrofitService factory. It then passes both to a presenter factory that
 * DoubleCheck caches. inject uses a members injector on that cached provider, so a single
 * presenter per component instance reaches every activity injected through it.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodsFilterActivity;
import com.telverio.yueh.activity.GoodsFilterActivity_MembersInjector;
import com.telverio.yueh.dragger.module.GoodsFilterModule;
import com.telverio.yueh.dragger.module.GoodsFilterModule_ProvideGoodsFilterPresentFactory;
import com.telverio.yueh.dragger.module.GoodsFilterModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.GoodsFilterPresent;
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
 * Component that supplies one GoodsFilterPresent to GoodsFilterActivity.
 * It is created only through Builder, which needs both GoodsFilterModule and an AppComponent.
 */
public final class DaggerGoodsFilterComponent implements GoodsFilterComponent {

    /**
     * Assigned once in initialize; later code only reads these fields.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<GoodsFilterPresent> provideGoodsFilterPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<GoodsFilterActivity> goodsFilterActivityMembersInjector;

    /**
     * Private, so a component exists only after Builder.build has verified its inputs.
     */
    private DaggerGoodsFilterComponent(Builder builder) {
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

        // No value is stored, so getRetrofit runs on each get() of this provider.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Taken from the builder at wiring time, so a Builder reused or modified later does
            // not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null Retrofit becomes a NullPointerException with the component-method
                // message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The order matters: create receives getRetrofitProvider's value now, so that field must
        // already be set. The module's provider runs again on every get() since it is not cached.
        this.provideRetrofitServiceProvider =
                GoodsFilterModule_ProvideRetrofitServiceFactory.create(
                        builder.goodsFilterModule, getRetrofitProvider);

        // This is the same lazy pattern for HttpManager, with the same null failure.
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
        this.provideGoodsFilterPresentProvider =
                DoubleCheck.provider(
                        GoodsFilterModule_ProvideGoodsFilterPresentFactory.create(
                                builder.goodsFilterModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The presenter is built on the first pull from the DoubleCheck provider, not at this
        // point.
        this.goodsFilterActivityMembersInjector =
                GoodsFilterActivity_MembersInjector.create(provideGoodsFilterPresentProvider);
    }

    @Override
    public void inject(GoodsFilterActivity activity) {
        // Repeated injects on this instance reuse one presenter; building another component yields
        // another.
        goodsFilterActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private GoodsFilterModule goodsFilterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when GoodsFilterModule or AppComponent is unset;
         * the module is checked first.
         */
        public GoodsFilterComponent build() {
            // Example: on a Builder with neither input set, the exception names
            // "com.telverio.yueh.dragger.module.GoodsFilterModule", not AppComponent.
            if (goodsFilterModule == null) {
                throw new IllegalStateException(GoodsFilterModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerGoodsFilterComponent(this);
        }

        public Builder goodsFilterModule(GoodsFilterModule goodsFilterModule) {
            // A null argument is rejected here with NullPointerException.
            this.goodsFilterModule = Preconditions.checkNotNull(goodsFilterModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this so calls can be chained ahead of build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
