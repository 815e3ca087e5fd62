/*
 * Builds the home object graph for one fragment and two activities. A Builder gathers a HomeModule
 * and an AppComponent, build() verifies both, and initialize links providers in order. Retrofit
 * from the AppComponent feeds the module's RetrofitService, which with the AppComponent's
 * HttpManager feeds a memoized HomePresent provider. The three inject methods each delegate to an
 * injector holding that provider, so HomeFragment, HotGoodsActivity and TodayGoodsActivity share
 * one presenter per component.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.HotGoodsActivity;
import com.telverio.yueh.activity.HotGoodsActivity_MembersInjector;
import com.telverio.yueh.activity.TodayGoodsActivity;
import com.telverio.yueh.activity.TodayGoodsActivity_MembersInjector;
import com.telverio.yueh.dragger.module.HomeModule;
import com.telverio.yueh.dragger.module.HomeModule_ProvideHomePresentFactory;
import com.telverio.yueh.dragger.module.HomeModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.HomePresent;
import com.telverio.yueh.fragment.HomeFragment;
import com.telverio.yueh.fragment.HomeFragment_MembersInjector;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHomeComponent implements HomeComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<  HomePresent  > provideHomePresentProvider;
    private Provider<  RetrofitService  > provideRetrofitServiceProvider;
    private MembersInjector< HomeFragment > homeFragmentMembersInjector;
    private MembersInjector< HotGoodsActivity > hotGoodsActivityMembersInjector;
    private MembersInjector< TodayGoodsActivity > todayGoodsActivityMembersInjector;

    private DaggerHomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The lines must stay in this order, because each create call reads a provider field's value
     * at that moment. A provider used before its assignment would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Copied from the builder when this factory is constructed, fixing the AppComponent
            // for the component's lifetime.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // Queried on each get(), with no caching here. A null Retrofit throws
                // NullPointerException carrying this message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Left unmemoized; within this component only the HomePresent factory uses it.
        this.provideRetrofitServiceProvider =
                HomeModule_ProvideRetrofitServiceFactory.create(
                        builder.homeModule, getRetrofitProvider);

        this.getHttpHelperProvider = new Factory<HttpManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // One presenter instance is shared by all three injectors
        this.provideHomePresentProvider =
                DoubleCheck.provider(
                        HomeModule_ProvideHomePresentFactory.create(
                                builder.homeModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Example: inject HomeFragment, then HotGoodsActivity, then TodayGoodsActivity.
        // DoubleCheck builds the presenter on the first get, and the later two get that same
        // instance.
        this.homeFragmentMembersInjector =
                HomeFragment_MembersInjector.create(provideHomePresentProvider);

        this.hotGoodsActivityMembersInjector =
                HotGoodsActivity_MembersInjector.create(provideHomePresentProvider);

        this.todayGoodsActivityMembersInjector =
                TodayGoodsActivity_MembersInjector.create(provideHomePresentProvider);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HotGoodsActivity activity) {
        hotGoodsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TodayGoodsActivity activity) {
        todayGoodsActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private HomeModule homeModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public HomeComponent build() {
            // The module is tested before the AppComponent, so a builder with neither set names
            // the HomeModule in its error.
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each call yields a separate component with a separate memoized presenter, so calling
            // build twice gives two presenters.
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            // A null argument throws NullPointerException immediately, leaving build's
            // IllegalStateException to signal only a setter that was never called.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
