/*
 * Builds the object graph behind the collection screen: Builder gathers a MyCollectionModule and
 * an AppComponent, build verifies both, and the constructor turns them into a chain of providers.
 * AppComponent supplies Retrofit and HttpManager, the module turns Retrofit into a
 * RetrofitService, and the module's presenter factory combines both into a MyCollectionPresent
 * cached by DoubleCheck. inject then hands that cached presenter to an activity.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.MyCollectionActivity;
import com.telverio.yueh.activity.MyCollectionActivity_MembersInjector;
import com.telverio.yueh.dragger.module.MyCollectionModule;
import com.telverio.yueh.dragger.module.MyCollectionModule_ProvideMyCollectionPresentFactory;
import com.telverio.yueh.dragger.module.MyCollectionModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyCollectionPresent;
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
 * Component that supplies one MyCollectionPresent to MyCollectionActivity.
 * It is created only through Builder, which needs both MyCollectionModule and an AppComponent.
 */
public final class DaggerMyCollectionComponent implements MyCollectionComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    /**
     * After the first get this always returns the same presenter, so the module's presenter
     * factory runs at most once per component.
     */
    private Provider<MyCollectionPresent> provideMyCollectionPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MyCollectionActivity> myCollectionActivityMembersInjector;

    private DaggerMyCollectionComponent(Builder builder) {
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

        // The AppComponent is copied from the builder into this factory's own field now, so later
        // setter calls on that Builder cannot reach this component; getRetrofit itself is only
        // called when get runs.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null Retrofit from AppComponent becomes a NullPointerException with this
                // message at get time instead of reaching the module.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must follow the getRetrofitProvider assignment: create receives the field's current
        // value, so swapping the two steps would pass it null.
        this.provideRetrofitServiceProvider =
                MyCollectionModule_ProvideRetrofitServiceFactory.create(
                        builder.myCollectionModule, getRetrofitProvider);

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
        this.provideMyCollectionPresentProvider =
                DoubleCheck.provider(
                        MyCollectionModule_ProvideMyCollectionPresentFactory.create(
                                builder.myCollectionModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        this.myCollectionActivityMembersInjector =
                MyCollectionActivity_MembersInjector.create(provideMyCollectionPresentProvider);
    }

    @Override
    public void inject(MyCollectionActivity activity) {
        // All objects passed here draw from the same scoped provider, so two activities injected
        // through one component share a single presenter.
        myCollectionActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private MyCollectionModule myCollectionModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MyCollectionModule or AppComponent is unset;
         * the module is checked first.
         */
        public MyCollectionComponent build() {
            if (myCollectionModule == null) {
                throw new IllegalStateException(MyCollectionModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // A second build on the same Builder yields another component with its own, separate
            // presenter.
            return new DaggerMyCollectionComponent(this);
        }

        public Builder myCollectionModule(MyCollectionModule myCollectionModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
            // refused here rather than in build; calling again replaces the earlier module.
            this.myCollectionModule = Preconditions.checkNotNull(myCollectionModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
