/*
 * Produces the wallet activity's presenter from a MyWalletModule and an AppComponent gathered by
 * Builder. initialize wires AppComponent's Retrofit through the module into a RetrofitService,
 * then passes that service and AppComponent's HttpManager to the module's presenter factory,
 * wrapped so the presenter is made once. inject hands the result to MyWalletActivity through its
 * members injector.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyWalletModule;
import com.telverio.yueh.dragger.module.MyWalletModule_ProvideMyWalletPresentFactory;
import com.telverio.yueh.dragger.module.MyWalletModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyWalletPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.wallet.MyWalletActivity;
import com.telverio.yueh.wallet.MyWalletActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that supplies one MyWalletPresent to MyWalletActivity.
 * It is created only through Builder, which needs both MyWalletModule and an AppComponent.
 */
public final class DaggerMyWalletComponent implements MyWalletComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<MyWalletPresent> provideMyWalletPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

    /**
     * Only build reaches this, with both builder fields already checked non-null.
     */
    private DaggerMyWalletComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Every call starts a new, empty Builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order: each create call stores the provider it is given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Copies the builder's AppComponent at this point; getRetrofit is called inside get, not
        // here.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // If AppComponent returns null, get throws NullPointerException with the given
                // message rather than returning it.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Needs getRetrofitProvider to be assigned first, because create takes the field's value
        // now and a null would be passed otherwise.
        this.provideRetrofitServiceProvider =
                MyWalletModule_ProvideRetrofitServiceFactory.create(
                        builder.myWalletModule, getRetrofitProvider);

        // Mirrors the Retrofit factory for HttpManager; it must be set before the presenter
        // provider is built from it.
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
        this.provideMyWalletPresentProvider =
                DoubleCheck.provider(
                        MyWalletModule_ProvideMyWalletPresentFactory.create(
                                builder.myWalletModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        this.myWalletActivityMembersInjector =
                MyWalletActivity_MembersInjector.create(provideMyWalletPresentProvider);
    }

    @Override
    public void inject(MyWalletActivity activity) {
        // Objects injected through one component all receive the presenter DoubleCheck cached.
        myWalletActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MyWalletModule myWalletModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MyWalletModule or AppComponent is unset;
         * the module is checked first.
         */
        public MyWalletComponent build() {
            if (myWalletModule == null) {
                throw new IllegalStateException(MyWalletModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Reading the Builder happens during construction, so two builds from one Builder give
            // two components with distinct presenters.
            return new DaggerMyWalletComponent(this);
        }

        public Builder myWalletModule(MyWalletModule myWalletModule) {
            // Null is refused here by Preconditions.checkNotNull with NullPointerException;
            // calling again overwrites the earlier module.
            this.myWalletModule = Preconditions.checkNotNull(myWalletModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same for AppComponent; setters return this so they can be chained in either order
            // before build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
