/*
 * Connects MyShopEditActivity to a single MyShopEditPresent. Builder takes the module and
 * AppComponent, build checks them, and initialize assembles providers: two small factories pull
 * Retrofit and HttpManager from AppComponent, the module converts Retrofit into a RetrofitService,
 * and the module's presenter factory uses both to make the presenter, cached by DoubleCheck.
 * inject passes it to the activity's members injector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyShopEditActivity;
import com.telverio.yueh.activity.MyShopEditActivity_MembersInjector;
import com.telverio.yueh.dragger.module.MyShopEditModule;
import com.telverio.yueh.dragger.module.MyShopEditModule_ProvideMyShopEditPresentFactory;
import com.telverio.yueh.dragger.module.MyShopEditModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyShopEditPresent;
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
 * Component that supplies one MyShopEditPresent to MyShopEditActivity.
 * It is created only through Builder, which needs both MyShopEditModule and an AppComponent.
 */
public final class DaggerMyShopEditComponent implements MyShopEditComponent {

    /**
     * Fetches HttpManager from AppComponent on each get; only the presenter factory is given this
     * provider.
     */
    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    /**
     * Returns one and the same presenter for the life of this component, since DoubleCheck keeps
     * the first value.
     */
    private Provider<MyShopEditPresent> provideMyShopEditPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MyShopEditActivity> myShopEditActivityMembersInjector;

    private DaggerMyShopEditComponent(Builder builder) {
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

        // Its AppComponent is copied from the builder when this factory is created;
        // AppComponent.getRetrofit is invoked lazily, on each get.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // Turns a null Retrofit into a NullPointerException with this message at get time.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Placed after getRetrofitProvider because create receives that field's current value;
        // reversed, it would be handed null.
        this.provideRetrofitServiceProvider =
                MyShopEditModule_ProvideRetrofitServiceFactory.create(
                        builder.myShopEditModule, getRetrofitProvider);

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
        this.provideMyShopEditPresentProvider =
                DoubleCheck.provider(
                        MyShopEditModule_ProvideMyShopEditPresentFactory.create(
                                builder.myShopEditModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Last step, since it needs the scoped presenter provider assigned just above.
        this.myShopEditActivityMembersInjector =
                MyShopEditActivity_MembersInjector.create(provideMyShopEditPresentProvider);
    }

    @Override
    public void inject(MyShopEditActivity activity) {
        // Two activities injected through the same component get the same presenter; a new
        // component gives a new one.
        myShopEditActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MyShopEditModule myShopEditModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MyShopEditModule or AppComponent is unset;
         * the module is checked first.
         */
        public MyShopEditComponent build() {
            if (myShopEditModule == null) {
                throw new IllegalStateException(MyShopEditModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each build call constructs a separate component with separate providers.
            return new DaggerMyShopEditComponent(this);
        }

        public Builder myShopEditModule(MyShopEditModule myShopEditModule) {
            // Preconditions.checkNotNull throws NullPointerException for null, so build's own
            // check only catches a setter that was never called; a repeat call replaces the
            // earlier value.
            this.myShopEditModule = Preconditions.checkNotNull(myShopEditModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
