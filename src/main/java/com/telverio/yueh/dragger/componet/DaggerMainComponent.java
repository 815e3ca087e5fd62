/*
 * Wires the providers that deliver MainPresent to MainActivity. Builder needs a MainModule and an
 * AppComponent before build() will construct the component. initialize builds lazy providers over
 * the AppComponent's Retrofit and HttpManager and feeds Retrofit to the module's RetrofitService
 * factory. It then wraps the presenter factory in DoubleCheck and builds the members injector on
 * it. inject hands MainActivity to that injector, so one presenter is shared per component
 * instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.activity.MainActivity_MembersInjector;
import com.telverio.yueh.dragger.module.MainModule;
import com.telverio.yueh.dragger.module.MainModule_ProvideMainPresentFactory;
import com.telverio.yueh.dragger.module.MainModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MainPresent;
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
 * Component that supplies one MainPresent to MainActivity.
 * It is created only through Builder, which needs both MainModule and an AppComponent.
 */
public final class DaggerMainComponent implements MainComponent {

    /**
     * These fields are written only in initialize.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<MainPresent> provideMainPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Only Builder.build calls this, after its null checks.
     */
    private DaggerMainComponent(Builder builder) {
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

        // This wrapper holds no value, so getRetrofit is called on every get().
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // The AppComponent is fixed from the builder at wiring time.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null Retrofit throws NullPointerException here.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This needs getRetrofitProvider set above, because create receives its value immediately.
        // It is not cached, so the module runs on each get().
        this.provideRetrofitServiceProvider =
                MainModule_ProvideRetrofitServiceFactory.create(
                        builder.mainModule, getRetrofitProvider);

        // This wraps getHttpHelper in the same lazy, null-checked way.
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
        this.provideMainPresentProvider =
                DoubleCheck.provider(
                        MainModule_ProvideMainPresentFactory.create(
                                builder.mainModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // No presenter is created until the DoubleCheck provider's first get().
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(provideMainPresentProvider);
    }

    @Override
    public void inject(MainActivity activity) {
        // Activities injected through this component receive the one cached presenter.
        mainActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MainModule mainModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MainModule or AppComponent is unset;
         * the module is checked first.
         */
        public MainComponent build() {
            // The module is checked first, so a Builder missing both inputs reports
            // "com.telverio.yueh.dragger.module.MainModule must be set".
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            // Rejects null with NullPointerException at once.
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this so it can be chained before build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
