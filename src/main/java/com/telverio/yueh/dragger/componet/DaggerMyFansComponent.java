/*
 * Builds the object graph for the two fans fragments. A Builder holds a MyFansModule and an
 * AppComponent, and build() rejects a builder missing either one. initialize chains providers from
 * the AppComponent's Retrofit, through the module's RetrofitService, into a FansPresent provider
 * that also takes the AppComponent's HttpManager. Because that provider is memoized,
 * FragmentAttendtion and FragmentFans, injected from one component, share a single FansPresent.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyFansModule;
import com.telverio.yueh.dragger.module.MyFansModule_ProvideFansPresentFactory;
import com.telverio.yueh.dragger.module.MyFansModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.FansPresent;
import com.telverio.yueh.fragment.FragmentAttendtion;
import com.telverio.yueh.fragment.FragmentAttendtion_MembersInjector;
import com.telverio.yueh.fragment.FragmentFans;
import com.telverio.yueh.fragment.FragmentFans_MembersInjector;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyFansComponent implements MyFansComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<  FansPresent  > provideFansPresentProvider;
    private Provider<  RetrofitService  > provideRetrofitServiceProvider;
    private MembersInjector< FragmentAttendtion > fragmentAttendtionMembersInjector;
    private MembersInjector< FragmentFans > fragmentFansMembersInjector;

    private DaggerMyFansComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call is given a provider field's current value, so a consumer
     * placed above its dependency would receive null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Fixed at factory construction from the builder; setting another AppComponent
            // afterwards affects only later builds.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // Fetches Retrofit from the AppComponent on each call, turning a null result into
                // a NullPointerException with this message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideRetrofitServiceProvider =
                MyFansModule_ProvideRetrofitServiceFactory.create(
                        builder.myFansModule, getRetrofitProvider);

        this.getHttpHelperProvider = new Factory<HttpManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // One presenter instance is shared by both fragments' injectors
        this.provideFansPresentProvider =
                DoubleCheck.provider(
                        MyFansModule_ProvideFansPresentFactory.create(
                                builder.myFansModule,
                                provideRetrofitServiceProvider,
                                getHttpHelperProvider));

        // Example: inject FragmentAttendtion, then FragmentFans. The first get builds the
        // FansPresent, and the second returns that instance.
        this.fragmentAttendtionMembersInjector =
                FragmentAttendtion_MembersInjector.create(provideFansPresentProvider);

        this.fragmentFansMembersInjector =
                FragmentFans_MembersInjector.create(provideFansPresentProvider);
    }

    @Override
    public void inject(FragmentAttendtion fragment) {
        fragmentAttendtionMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FragmentFans fragment) {
        fragmentFansMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MyFansModule myFansModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public MyFansComponent build() {
            // The MyFansModule check runs first, so a builder with both inputs unset reports the
            // module.
            if (myFansModule == null) {
                throw new IllegalStateException(MyFansModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Each build creates a fresh component whose memoized presenter is separate from any
            // other component's.
            return new DaggerMyFansComponent(this);
        }

        public Builder myFansModule(MyFansModule myFansModule) {
            // Null fails here with NullPointerException, so build's IllegalStateException only
            // covers a setter that was never called.
            this.myFansModule = Preconditions.checkNotNull(myFansModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
