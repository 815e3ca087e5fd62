/*
 * Builds the provider chain that delivers a SubmitOrderPresent to SubmitOrderPayActivity. Retrofit
 * and HttpManager are taken from an AppComponent, SubmitOrderModule turns Retrofit into a
 * RetrofitService, and the module's presenter factory takes that service plus HttpManager. build()
 * checks the inputs, then the private constructor runs initialize() once, assigning each provider
 * before anything that uses it. From then on, inject() is the only entry point.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.activity.SubmitOrderPayActivity_MembersInjector;
import com.telverio.yueh.dragger.module.SubmitOrderModule;
import com.telverio.yueh.dragger.module.SubmitOrderModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.SubmitOrderModule_ProvideSubmitOrderPresentFactory;
import com.telverio.yueh.dragger.present.SubmitOrderPresent;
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
 * Component that supplies one SubmitOrderPresent to SubmitOrderPayActivity.
 * It is created only through Builder, which needs both SubmitOrderModule and an AppComponent.
 */
public final class DaggerSubmitOrderComponent implements SubmitOrderComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<SubmitOrderPresent> provideSubmitOrderPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<SubmitOrderPayActivity> submitOrderPayActivityMembersInjector;

    /**
     * Only build() calls this, after checking that both builder fields are non-null, so
     * initialize() trusts them without rechecking.
     */
    private DaggerSubmitOrderComponent(Builder builder) {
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

        // No Retrofit is obtained while wiring. getRetrofit() is called on every get(), leaving
        // instance reuse to AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Taken from the builder when the factory is created, so a later appComponent(...)
            // call on that builder has no effect here.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit() becomes a NullPointerException with this message when
                // Retrofit is first requested.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Has to follow the Retrofit provider's assignment, because that field is passed here and
        // would otherwise be null.
        this.provideRetrofitServiceProvider =
                SubmitOrderModule_ProvideRetrofitServiceFactory.create(
                        builder.submitOrderModule, getRetrofitProvider);

        // Same per-call lookup for getHttpHelper(). It is set before the presenter provider, which
        // takes this field.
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
        this.provideSubmitOrderPresentProvider =
                DoubleCheck.provider(
                        SubmitOrderModule_ProvideSubmitOrderPresentFactory.create(
                                builder.submitOrderModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Only the DoubleCheck wrapper is given to the injector, so the presenter it gets is
        // always the cached instance, never a fresh one from the module.
        this.submitOrderPayActivityMembersInjector =
                SubmitOrderPayActivity_MembersInjector.create(provideSubmitOrderPresentProvider);
    }

    @Override
    public void inject(SubmitOrderPayActivity activity) {
        submitOrderPayActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private SubmitOrderModule submitOrderModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when SubmitOrderModule or AppComponent is unset;
         * the module is checked first.
         */
        public SubmitOrderComponent build() {
            if (submitOrderModule == null) {
                throw new IllegalStateException(SubmitOrderModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The builder is not consumed. Building again yields another component with its own
            // DoubleCheck and therefore its own presenter.
            return new DaggerSubmitOrderComponent(this);
        }

        public Builder submitOrderModule(SubmitOrderModule submitOrderModule) {
            // A null module throws NullPointerException here rather than at build().
            this.submitOrderModule = Preconditions.checkNotNull(submitOrderModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Passing null fails immediately. A second call replaces the earlier AppComponent, and
            // initialize() uses whichever is set at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
