/*
 * Assembles the providers that give MineFragment its MyInfoPresent. Builder collects the module
 * and AppComponent, build verifies both, and initialize links them: AppComponent yields Retrofit
 * and HttpManager, the module turns Retrofit into a RetrofitService, and the module's presenter
 * factory joins RetrofitService and HttpManager into a presenter that DoubleCheck caches. inject
 * passes that presenter to the fragment.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyInfoModule;
import com.telverio.yueh.dragger.module.MyInfoModule_ProvideMyInfoPresentFactory;
import com.telverio.yueh.dragger.module.MyInfoModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyInfoPresent;
import com.telverio.yueh.fragment.MineFragment;
import com.telverio.yueh.fragment.MineFragment_MembersInjector;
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
 * Component that supplies one MyInfoPresent to MineFragment.
 * It is created only through Builder, which needs both MyInfoModule and an AppComponent.
 */
public final class DaggerMyInfoComponent implements MyInfoComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<MyInfoPresent> provideMyInfoPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<MineFragment> mineFragmentMembersInjector;

    /**
     * Reached only from Builder.build after both builder fields passed their null checks, so
     * initialize reads them without checking again.
     */
    private DaggerMyInfoComponent(Builder builder) {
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

        // Holds its own copy of the builder's AppComponent taken now; getRetrofit runs only when
        // get is called, not when this factory is built.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Depends on getRetrofitProvider already being assigned, because the field's value at this
        // moment is what create receives.
        this.provideRetrofitServiceProvider =
                MyInfoModule_ProvideRetrofitServiceFactory.create(
                        builder.myInfoModule, getRetrofitProvider);

        // Same pattern as the Retrofit factory; a null HttpManager from AppComponent raises
        // NullPointerException when get runs.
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
        this.provideMyInfoPresentProvider =
                DoubleCheck.provider(
                        MyInfoModule_ProvideMyInfoPresentFactory.create(
                                builder.myInfoModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Created last because it needs the scoped presenter provider; every fragment injected
        // through this component receives that same presenter.
        this.mineFragmentMembersInjector =
                MineFragment_MembersInjector.create(provideMyInfoPresentProvider);
    }

    @Override
    public void inject(MineFragment fragment) {
        mineFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MyInfoModule myInfoModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when MyInfoModule or AppComponent is unset;
         * the module is checked first.
         */
        public MyInfoComponent build() {
            if (myInfoModule == null) {
                throw new IllegalStateException(MyInfoModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Construction reads the Builder immediately, so building twice from one Builder gives
            // two components, each with its own presenter.
            return new DaggerMyInfoComponent(this);
        }

        public Builder myInfoModule(MyInfoModule myInfoModule) {
            // Null is rejected here with NullPointerException from Preconditions.checkNotNull; a
            // repeated call simply replaces the earlier module.
            this.myInfoModule = Preconditions.checkNotNull(myInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this so setters chain, as in
            // builder().myInfoModule(m).appComponent(a).build(); setter order does not matter.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
