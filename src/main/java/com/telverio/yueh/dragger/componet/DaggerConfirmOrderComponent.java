/*
 * Builds the confirm-order object graph. A Builder collects a ConfirmOrderModule and an
 * AppComponent, build() checks that both are set, and initialize wires a chain of providers from
 * them. The AppComponent's Retrofit feeds the module's RetrofitService, which feeds the
 * ConfirmOrderPresent provider together with the AppComponent's HttpManager. That presenter
 * provider is memoized per component, and both inject methods hand it to their injectors, so their
 * targets receive one presenter.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.ConfirmOrderActivity;
import com.telverio.yueh.activity.ConfirmOrderActivity_MembersInjector;
import com.telverio.yueh.activity.ConfirmOrderNewActivity;
import com.telverio.yueh.activity.ConfirmOrderNewActivity_MembersInjector;
import com.telverio.yueh.dragger.module.ConfirmOrderModule;
import com.telverio.yueh.dragger.module.ConfirmOrderModule_ProvideConfirmOrderPresentFactory;
import com.telverio.yueh.dragger.module.ConfirmOrderModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerConfirmOrderComponent implements ConfirmOrderComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<  ConfirmOrderPresent  > provideConfirmOrderPresentProvider;
    private Provider<  RetrofitService  > provideRetrofitServiceProvider;
    private MembersInjector< ConfirmOrderActivity > confirmOrderActivityMembersInjector;
    private MembersInjector< ConfirmOrderNewActivity > confirmOrderNewActivityMembersInjector;

    private DaggerConfirmOrderComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The assignment order is required: each create call reads a provider field at that moment, so
     * moving the RetrofitService line above the Retrofit factory would pass it null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Captured once, when initialize runs, so setting a new AppComponent on the builder
            // later does not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // Calls the AppComponent on every get(). A null result throws NullPointerException
                // here with this message, rather than reaching the module.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Not wrapped in DoubleCheck, so it caches nothing itself; in this component its only
        // consumer is the presenter factory.
        this.provideRetrofitServiceProvider =
                ConfirmOrderModule_ProvideRetrofitServiceFactory.create(
                        builder.confirmOrderModule, getRetrofitProvider);

        this.getHttpHelperProvider = new Factory<HttpManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // One presenter instance is shared by both activities' injectors
        this.provideConfirmOrderPresentProvider =
                DoubleCheck.provider(
                        ConfirmOrderModule_ProvideConfirmOrderPresentFactory.create(
                                builder.confirmOrderModule,
                                provideRetrofitServiceProvider,
                                getHttpHelperProvider));

        // Example: inject a ConfirmOrderActivity, then a ConfirmOrderNewActivity. DoubleCheck
        // builds the presenter on the first get and returns that same instance on the second.
        this.confirmOrderActivityMembersInjector =
                ConfirmOrderActivity_MembersInjector.create(
                        provideConfirmOrderPresentProvider);

        this.confirmOrderNewActivityMembersInjector =
                ConfirmOrderNewActivity_MembersInjector.create(
                        provideConfirmOrderPresentProvider);
    }

    @Override
    public void inject(ConfirmOrderActivity activity) {
        confirmOrderActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ConfirmOrderNewActivity activity) {
        confirmOrderNewActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ConfirmOrderModule confirmOrderModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so a builder with neither input set reports the
         * ConfirmOrderModule.
         */
        public ConfirmOrderComponent build() {
            if (confirmOrderModule == null) {
                throw new IllegalStateException(ConfirmOrderModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each build gives a new component with its own memoized presenter, so two components
            // built from one builder do not share a presenter.
            return new DaggerConfirmOrderComponent(this);
        }

        /**
         * Null is rejected at once with NullPointerException, so the IllegalStateException in
         * build only means this setter was never called.
         */
        public Builder confirmOrderModule(ConfirmOrderModule confirmOrderModule) {
            this.confirmOrderModule = Preconditions.checkNotNull(confirmOrderModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
