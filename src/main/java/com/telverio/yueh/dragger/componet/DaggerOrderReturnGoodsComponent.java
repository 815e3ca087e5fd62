/*
 * Wires OrderReturnGoodsActivity to an OrderReturnGoodsPresent. Builder collects an
 * OrderReturnGoodsModule and an AppComponent; initialize then links providers so that
 * AppComponent's Retrofit becomes a RetrofitService through the module, and that service with
 * AppComponent's HttpManager goes into the module's presenter factory. DoubleCheck keeps the first
 * presenter, which inject hands to every activity passed to this component.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.OrderReturnGoodsActivity;
import com.telverio.yueh.activity.OrderReturnGoodsActivity_MembersInjector;
import com.telverio.yueh.dragger.module.OrderReturnGoodsModule;
import com.telverio.yueh.dragger.module.OrderReturnGoodsModule_ProvideOrderReturnPresentFactory;
import com.telverio.yueh.dragger.module.OrderReturnGoodsModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;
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
 * Component that supplies one OrderReturnGoodsPresent to OrderReturnGoodsActivity.
 * It is created only through Builder, which needs both OrderReturnGoodsModule and an AppComponent.
 */
public final class DaggerOrderReturnGoodsComponent implements OrderReturnGoodsComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    /**
     * Holds the DoubleCheck wrapper, so every get after the first returns the cached presenter.
     */
    private Provider<OrderReturnGoodsPresent> provideOrderReturnPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<OrderReturnGoodsActivity> orderReturnGoodsActivityMembersInjector;

    /**
     * Invoked solely from Builder.build, which has already ensured neither builder field is null.
     */
    private DaggerOrderReturnGoodsComponent(Builder builder) {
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

        // Takes its own reference to the builder's AppComponent now and asks it for Retrofit on
        // each get; a null answer throws NullPointerException with the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Order is required: create receives getRetrofitProvider's current value, which is still
        // null until the previous statement runs.
        this.provideRetrofitServiceProvider =
                OrderReturnGoodsModule_ProvideRetrofitServiceFactory.create(
                        builder.orderReturnGoodsModule, getRetrofitProvider);

        // Same shape for HttpManager; like the Retrofit factory it throws NullPointerException if
        // AppComponent returns null.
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
        this.provideOrderReturnPresentProvider =
                DoubleCheck.provider(
                        OrderReturnGoodsModule_ProvideOrderReturnPresentFactory.create(
                                builder.orderReturnGoodsModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Built from the scoped provider, so everything it injects receives the one cached
        // presenter.
        this.orderReturnGoodsActivityMembersInjector =
                OrderReturnGoodsActivity_MembersInjector.create(provideOrderReturnPresentProvider);
    }

    @Override
    public void inject(OrderReturnGoodsActivity activity) {
        // Usable right after build; repeated calls with different activities share one presenter
        // within this component.
        orderReturnGoodsActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private OrderReturnGoodsModule orderReturnGoodsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when OrderReturnGoodsModule or AppComponent is unset;
         * the module is checked first.
         */
        public OrderReturnGoodsComponent build() {
            if (orderReturnGoodsModule == null) {
                throw new IllegalStateException(OrderReturnGoodsModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // A second build from the same Builder creates another component, and with it another
            // presenter.
            return new DaggerOrderReturnGoodsComponent(this);
        }

        public Builder orderReturnGoodsModule(OrderReturnGoodsModule orderReturnGoodsModule) {
            // Preconditions.checkNotNull makes a null argument fail here with
            // NullPointerException, so build's check only covers a setter never called; a second
            // call replaces the module.
            this.orderReturnGoodsModule = Preconditions.checkNotNull(orderReturnGoodsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null rule; returning this lets calls chain as
            // builder().orderReturnGoodsModule(m).appComponent(a).build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
