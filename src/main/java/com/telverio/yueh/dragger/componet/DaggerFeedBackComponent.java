/*
 * Wires the providers that give FeedBackActivity its FeedBackPresent. The Builder collects a
 * FeedBackModule and an AppComponent, and build() rejects either one if it is missing. The
 * constructor then runs initialize once. Retrofit and HttpManager are read lazily from the
 * AppComponent, Retrofit feeds the module's RetrofitService factory, and both feed a cached
 * presenter provider. inject copies that presenter into an activity through the members injector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.FeedBackActivity;
import com.telverio.yueh.activity.FeedBackActivity_MembersInjector;
import com.telverio.yueh.dragger.module.FeedBackModule;
import com.telverio.yueh.dragger.module.FeedBackModule_ProvideFeedBackPresentFactory;
import com.telverio.yueh.dragger.module.FeedBackModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.FeedBackPresent;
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
 * Component that supplies one FeedBackPresent to FeedBackActivity.
 * It is created only through Builder, which needs both FeedBackModule and an AppComponent.
 */
public final class DaggerFeedBackComponent implements FeedBackComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<FeedBackPresent> provideFeedBackPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

    private DaggerFeedBackComponent(Builder builder) {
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

        // Adapts the AppComponent's getRetrofit to a Provider. Nothing is cached here, so each
        // get() calls getRetrofit again.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Captures the AppComponent when initialize runs, so later setter calls on a reused
            // Builder do not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit becomes a NullPointerException with this message instead
                // of reaching the module.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This must follow the getRetrofitProvider assignment, because create receives the field's
        // current value and would get null if the lines were swapped. It is not wrapped in
        // DoubleCheck, so each get() calls the module again.
        this.provideRetrofitServiceProvider =
                FeedBackModule_ProvideRetrofitServiceFactory.create(
                        builder.feedBackModule, getRetrofitProvider);

        // Like the Retrofit provider, this touches the AppComponent only on get(), and a null
        // HttpManager fails there.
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
        this.provideFeedBackPresentProvider =
                DoubleCheck.provider(
                        FeedBackModule_ProvideFeedBackPresentFactory.create(
                                builder.feedBackModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // DoubleCheck defers building the presenter until its first get(), so building the
        // component creates no presenter.
        this.feedBackActivityMembersInjector =
                FeedBackActivity_MembersInjector.create(provideFeedBackPresentProvider);
    }

    @Override
    public void inject(FeedBackActivity activity) {
        // Activities injected through one component instance share its single cached presenter.
        feedBackActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private FeedBackModule feedBackModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when FeedBackModule or AppComponent is unset;
         * the module is checked first.
         */
        public FeedBackComponent build() {
            // For example, with only appComponent set the message reads
            // "com.telverio.yueh.dragger.module.FeedBackModule must be set".
            if (feedBackModule == null) {
                throw new IllegalStateException(FeedBackModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerFeedBackComponent(this);
        }

        /**
         * A null argument throws NullPointerException here, so build()'s check catches only a
         * setter that was never called.
         */
        public Builder feedBackModule(FeedBackModule feedBackModule) {
            this.feedBackModule = Preconditions.checkNotNull(feedBackModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
