/*
 * Wires ClassifyFragment to a ClassifyPresent. The builder gathers ClassifyModule and
 * AppComponent. initialize makes providers that fetch Retrofit and HttpManager from AppComponent,
 * derives a RetrofitService from Retrofit through the module, and hands both to the module's
 * presenter factory inside a DoubleCheck. inject passes the fragment to a members injector that
 * draws from that presenter provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.ClassifyModule;
import com.telverio.yueh.dragger.module.ClassifyModule_ProvideClassifyPresentFactory;
import com.telverio.yueh.dragger.module.ClassifyModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.ClassifyPresent;
import com.telverio.yueh.fragment.ClassifyFragment;
import com.telverio.yueh.fragment.ClassifyFragment_MembersInjector;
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
 * Component that supplies one ClassifyPresent to ClassifyFragment.
 * It is created only through Builder, which needs both ClassifyModule and an AppComponent.
 */
public final class DaggerClassifyComponent implements ClassifyComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<ClassifyPresent> provideClassifyPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<ClassifyFragment> classifyFragmentMembersInjector;

    /**
     * Private, so Builder.build is the only way in, and it runs only once both inputs are present.
     */
    private DaggerClassifyComponent(Builder builder) {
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

        // Fetches Retrofit from AppComponent each time get is called; if AppComponent returns
        // null, this throws NullPointerException with the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Depends on getRetrofitProvider already being assigned, since the factory captures that
        // field's value at this point; reversing the order would pass null.
        this.provideRetrofitServiceProvider =
                ClassifyModule_ProvideRetrofitServiceFactory.create(
                        builder.classifyModule, getRetrofitProvider);

        // Matching unscoped adapter for HttpManager, which asks AppComponent on every get and
        // fails on null.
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
        this.provideClassifyPresentProvider =
                DoubleCheck.provider(
                        ClassifyModule_ProvideClassifyPresentFactory.create(
                                builder.classifyModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Created after the DoubleCheck provider, so every ClassifyFragment injected through this
        // component gets the same ClassifyPresent.
        this.classifyFragmentMembersInjector =
                ClassifyFragment_MembersInjector.create(provideClassifyPresentProvider);
    }

    /**
     * Forwards to the members injector; injecting the same fragment again supplies the same
     * presenter, because the provider is scoped.
     */
    @Override
    public void inject(ClassifyFragment classifyFragment) {
        classifyFragmentMembersInjector.injectMembers(classifyFragment);
    }

    /**
     * Collects the two inputs for build. The order of the setter calls does not matter, and a
     * second call to the same setter replaces the first value.
     */
    public static final class Builder {
        private ClassifyModule classifyModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when ClassifyModule or AppComponent is unset;
         * the module is checked first.
         */
        public ClassifyComponent build() {
            if (classifyModule == null) {
                throw new IllegalStateException(ClassifyModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerClassifyComponent(this);
        }

        /**
         * Rejects a null module immediately with NullPointerException, before build is reached.
         */
        public Builder classifyModule(ClassifyModule classifyModule) {
            this.classifyModule = Preconditions.checkNotNull(classifyModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
