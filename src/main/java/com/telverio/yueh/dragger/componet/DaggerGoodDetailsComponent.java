/*
 * Wires the providers that supply GoodsDetailPresent to GoodDetailsActivity. A Builder must
 * receive a GoodDetailsModule and an AppComponent before build() creates the component.
 * Construction runs initialize, which wraps the AppComponent's Retrofit and HttpManager getters as
 * providers. It passes Retrofit into the module's RetrofitService factory and hands both providers
 * to a presenter factory that DoubleCheck caches. inject delegates to a members injector built on
 * that cached provider, so one component instance serves one presenter to every activity it
 * injects.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.GoodDetailsActivity_MembersInjector;
import com.telverio.yueh.dragger.module.GoodDetailsModule;
import com.telverio.yueh.dragger.module.GoodDetailsModule_ProvideGoodsDetailPresentFactory;
import com.telverio.yueh.dragger.module.GoodDetailsModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.GoodsDetailPresent;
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
 * Component that supplies one GoodsDetailPresent to GoodDetailsActivity.
 * It is created only through Builder, which needs both GoodDetailsModule and an AppComponent.
 */
public final class DaggerGoodDetailsComponent implements GoodDetailsComponent {

    /**
     * These fields are set only by initialize and never reassigned afterward.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<GoodsDetailPresent> provideGoodsDetailPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<GoodDetailsActivity> goodDetailsActivityMembersInjector;

    /**
     * Private, so instances exist only through Builder.build after its checks.
     */
    private DaggerGoodDetailsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns an empty Builder, and both setters must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order: each create call stores the provider it is given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Copied from the builder during initialize, so the Builder can change afterward
            // without affecting this provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // Every get() re-reads getRetrofit, and a null result is turned into a
                // NullPointerException.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The module is consulted on every get() because nothing caches this factory. It relies on
        // getRetrofitProvider being assigned just above.
        this.provideRetrofitServiceProvider =
                GoodDetailsModule_ProvideRetrofitServiceFactory.create(
                        builder.goodDetailsModule, getRetrofitProvider);

        // This repeats the lazy, null-checked wrapper for getHttpHelper.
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
        this.provideGoodsDetailPresentProvider =
                DoubleCheck.provider(
                        GoodDetailsModule_ProvideGoodsDetailPresentFactory.create(
                                builder.goodDetailsModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The presenter does not exist until the injector first pulls from the DoubleCheck
        // provider.
        this.goodDetailsActivityMembersInjector =
                GoodDetailsActivity_MembersInjector.create(provideGoodsDetailPresentProvider);
    }

    @Override
    public void inject(GoodDetailsActivity activity) {
        // Injecting several activities through this component gives them the same presenter; a new
        // component from builder() gives a new one.
        goodDetailsActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private GoodDetailsModule goodDetailsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when GoodDetailsModule or AppComponent is unset;
         * the module is checked first.
         */
        public GoodDetailsComponent build() {
            // Example: calling build() on a fresh Builder throws with
            // "com.telverio.yueh.dragger.module.GoodDetailsModule must be set".
            if (goodDetailsModule == null) {
                throw new IllegalStateException(GoodDetailsModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerGoodDetailsComponent(this);
        }

        public Builder goodDetailsModule(GoodDetailsModule goodDetailsModule) {
            // A null argument throws NullPointerException immediately.
            this.goodDetailsModule = Preconditions.checkNotNull(goodDetailsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
