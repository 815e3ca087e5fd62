/*
 * Supplies MyShopActivity with a MyShopPresent built from two sources: the MyShopModule given to
 * Builder and an AppComponent. initialize chains providers so that Retrofit from AppComponent
 * becomes a RetrofitService through the module, and that service plus AppComponent's HttpManager
 * feed the module's presenter factory, whose result DoubleCheck caches. inject delivers the cached
 * presenter; build must succeed first.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.MyShopActivity_MembersInjector;
import com.telverio.yueh.dragger.module.MyShopModule;
import com.telverio.yueh.dragger.module.MyShopModule_ProvideMyShopPresentFactory;
import com.telverio.yueh.dragger.module.MyShopModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyShopPresent;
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
 * Component that supplies one MyShopPresent to MyShopActivity.
 * It is created only through Builder, which needs both MyShopModule and an AppComponent.
 */
public final class DaggerMyShopComponent implements MyShopComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    /**
     * Wrapped in DoubleCheck, so its first result is reused for every later get on this component.
     */
    private Provider<MyShopPresent> provideMyShopPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MyShopActivity> myShopActivityMembersInjector;

    /**
     * Private so that only build, after its two null checks, can create a component.
     */
    private DaggerMyShopComponent(Builder builder) {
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

        // Captures the builder's AppComponent once; each get then asks it for Retrofit and fails
        // with NullPointerException if the answer is null.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Order matters: create is handed the current value of getRetrofitProvider, which is null
        // until the step above has run.
        this.provideRetrofitServiceProvider =
                MyShopModule_ProvideRetrofitServiceFactory.create(
                        builder.myShopModule, getRetrofitProvider);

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
        this.provideMyShopPresentProvider =
                DoubleCheck.provider(
                        MyShopModule_ProvideMyShopPresentFactory.create(
                                builder.myShopModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector is made from the scoped provider, so all activities injected through one
        // component share a presenter.
        this.myShopActivityMembersInjector =
                MyShopActivity_MembersInjector.create(provideMyShopPresentProvider);
    }

    @Override
    public void inject(MyShopActivity activity) {
        myShopActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MyShopModule myShopModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MyShopModule or AppComponent is unset;
         * the module is checked first.
         */
        public MyShopComponent build() {
            if (myShopModule == null) {
                throw new IllegalStateException(MyShopModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The Builder is read during construction only; later setter calls on it do not change
            // a component already built.
            return new DaggerMyShopComponent(this);
        }

        public Builder myShopModule(MyShopModule myShopModule) {
            // NullPointerException from Preconditions.checkNotNull stops a null module here, so
            // build only has to catch a setter that was never called.
            this.myShopModule = Preconditions.checkNotNull(myShopModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null rule for AppComponent; both setters return this for chaining, in any
            // order.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
