/*
 * Wires the providers that hand FollowMessageFragment its FollowMessagePresent. Builder gathers a
 * FollowMessageModule and an AppComponent and refuses to build without both. initialize then
 * chains the providers: Retrofit from the AppComponent feeds the module's RetrofitService factory,
 * and that factory plus an HttpManager provider feed a DoubleCheck-cached presenter provider.
 * inject passes the fragment to a members injector built on that cached provider, so fragments
 * injected by the same component instance get the same presenter.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.FollowMessageModule;
import com.telverio.yueh.dragger.module.FollowMessageModule_ProvideFollowMessagePresentFactory;
import com.telverio.yueh.dragger.module.FollowMessageModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.FollowMessagePresent;
import com.telverio.yueh.fragment.FollowMessageFragment;
import com.telverio.yueh.fragment.FollowMessageFragment_MembersInjector;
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
 * Component that supplies one FollowMessagePresent to FollowMessageFragment.
 * It is created only through Builder, which needs both FollowMessageModule and an AppComponent.
 */
public final class DaggerFollowMessageComponent implements FollowMessageComponent {

    /**
     * Each provider field is assigned only in initialize, which the private constructor always
     * runs, so none is null after build().
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<FollowMessagePresent> provideFollowMessagePresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<FollowMessageFragment> followMessageFragmentMembersInjector;

    /**
     * Reachable only from Builder.build, after both inputs have passed its null checks.
     */
    private DaggerFollowMessageComponent(Builder builder) {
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

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // The AppComponent is read from the builder once, at wiring time, rather than on each
            // get().
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // getRetrofit is called on every get(); a null result throws NullPointerException
                // with this message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The module's RetrofitService factory is not cached, so every get() asks the module
        // again. getRetrofitProvider must already be assigned, since its value is passed in now.
        this.provideRetrofitServiceProvider =
                FollowMessageModule_ProvideRetrofitServiceFactory.create(
                        builder.followMessageModule, getRetrofitProvider);

        // This provider is lazy and unscoped in the same way as the Retrofit one, using
        // getHttpHelper instead.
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
        this.provideFollowMessagePresentProvider =
                DoubleCheck.provider(
                        FollowMessageModule_ProvideFollowMessagePresentFactory.create(
                                builder.followMessageModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector holds the cached provider, so the presenter is built on first use, not
        // here.
        this.followMessageFragmentMembersInjector =
                FollowMessageFragment_MembersInjector.create(provideFollowMessagePresentProvider);
    }

    @Override
    public void inject(FollowMessageFragment fragment) {
        followMessageFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FollowMessageModule followMessageModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when FollowMessageModule or AppComponent is unset;
         * the module is checked first.
         */
        public FollowMessageComponent build() {
            // The module is checked before the AppComponent, so when both are unset the module's
            // message is the one thrown.
            if (followMessageModule == null) {
                throw new IllegalStateException(FollowMessageModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerFollowMessageComponent(this);
        }

        public Builder followMessageModule(FollowMessageModule followMessageModule) {
            // Rejecting null here means a null never reaches build(), which only sees unset
            // fields.
            this.followMessageModule = Preconditions.checkNotNull(followMessageModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this so setters can be chained before build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
