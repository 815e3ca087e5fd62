/*
 * Wires the providers that produce a SearchPresent for SearchActity. Retrofit and HttpManager are
 * looked up from an AppComponent, SearchModule builds a RetrofitService from that Retrofit, and
 * the module's presenter factory combines the service with HttpManager. build() checks the inputs,
 * then the private constructor runs initialize() once, assigning each provider before the one that
 * depends on it. inject() is the only method used afterwards.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SearchActity;
import com.telverio.yueh.activity.SearchActity_MembersInjector;
import com.telverio.yueh.dragger.module.SearchModule;
import com.telverio.yueh.dragger.module.SearchModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.SearchModule_ProvideSearchPresentFactory;
import com.telverio.yueh.dragger.present.SearchPresent;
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
 * Component that supplies one SearchPresent to SearchActity.
 * It is created only through Builder, which needs both SearchModule and an AppComponent.
 */
public final class DaggerSearchComponent implements SearchComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<SearchPresent> provideSearchPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<SearchActity> searchActityMembersInjector;

    /**
     * Private, so the only caller is build(), which guarantees both builder fields are set before
     * initialize() reads them.
     */
    private DaggerSearchComponent(Builder builder) {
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

        // Retrofit is not fetched here. Each get() asks the AppComponent again, so any reuse of
        // one Retrofit instance is up to AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Captured when the factory is made, so replacing the builder's AppComponent later
            // does not change this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // If getRetrofit() returns null, this throws NullPointerException with the message
                // at lookup time rather than when the component is built.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must run after getRetrofitProvider is assigned, because that field is passed in here;
        // earlier, it would still be null.
        this.provideRetrofitServiceProvider =
                SearchModule_ProvideRetrofitServiceFactory.create(
                        builder.searchModule, getRetrofitProvider);

        // Defers getHttpHelper() to each get() call, the same way the Retrofit factory does.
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
        this.provideSearchPresentProvider =
                DoubleCheck.provider(
                        SearchModule_ProvideSearchPresentFactory.create(
                                builder.searchModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Only the DoubleCheck-wrapped provider reaches the injector, so it cannot bypass the
        // cache and obtain a fresh presenter from the module.
        this.searchActityMembersInjector =
                SearchActity_MembersInjector.create(provideSearchPresentProvider);
    }

    @Override
    public void inject(SearchActity activity) {
        searchActityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SearchModule searchModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when SearchModule or AppComponent is unset;
         * the module is checked first.
         */
        public SearchComponent build() {
            if (searchModule == null) {
                throw new IllegalStateException(SearchModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each successful build() makes an independent component, with its own scoped provider
            // and presenter.
            return new DaggerSearchComponent(this);
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null AppComponent throws NullPointerException immediately. Calling this twice
            // keeps the later value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
