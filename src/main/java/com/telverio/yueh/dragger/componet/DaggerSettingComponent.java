/*
 * Assembles a provider chain that yields a SettingPresent for SettingActivity. It pulls Retrofit
 * and HttpManager from an AppComponent and lets SettingModule build the RetrofitService and then
 * the presenter. build() validates both inputs, then the private constructor calls initialize()
 * once, which sets the providers in the order they depend on each other. Once built, the component
 * is used only through inject().
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SettingActivity;
import com.telverio.yueh.activity.SettingActivity_MembersInjector;
import com.telverio.yueh.dragger.module.SettingModule;
import com.telverio.yueh.dragger.module.SettingModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.SettingModule_ProvideSettingPresentFactory;
import com.telverio.yueh.dragger.present.SettingPresent;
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
 * Component that supplies one SettingPresent to SettingActivity.
 * It is created only through Builder, which needs both SettingModule and an AppComponent.
 */
public final class DaggerSettingComponent implements SettingComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<SettingPresent> provideSettingPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<SettingActivity> settingActivityMembersInjector;

    /**
     * Reachable only from build(), after both the module and AppComponent have been confirmed
     * non-null.
     */
    private DaggerSettingComponent(Builder builder) {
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

        // The lookup is deferred: getRetrofit() runs on every get(), not here, so how many
        // Retrofit objects exist depends on AppComponent.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // A null from getRetrofit() turns into a NullPointerException carrying this
                // message on first use, not during build().
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Depends on getRetrofitProvider being assigned first; moving this line above would hand
        // the module's factory a null provider.
        this.provideRetrofitServiceProvider =
                SettingModule_ProvideRetrofitServiceFactory.create(
                        builder.settingModule, getRetrofitProvider);

        // Same deferred pattern for getHttpHelper(). It must be set before the presenter provider,
        // which receives this field.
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
        this.provideSettingPresentProvider =
                DoubleCheck.provider(
                        SettingModule_ProvideSettingPresentFactory.create(
                                builder.settingModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // The injector gets the scoped wrapper rather than the raw module factory, so every
        // presenter it obtains is the cached one.
        this.settingActivityMembersInjector =
                SettingActivity_MembersInjector.create(provideSettingPresentProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
        settingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Setters can be called in any order and more than once, with the last value kept. build()
     * reads whatever is set when it runs.
     */
    public static final class Builder {
        private SettingModule settingModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when SettingModule or AppComponent is unset;
         * the module is checked first.
         */
        public SettingComponent build() {
            if (settingModule == null) {
                throw new IllegalStateException(SettingModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // The builder remains usable, so calling build() again produces a second component
            // with its own DoubleCheck and presenter.
            return new DaggerSettingComponent(this);
        }

        public Builder settingModule(SettingModule settingModule) {
            // Null is rejected here with NullPointerException. build() only detects a module that
            // was never supplied.
            this.settingModule = Preconditions.checkNotNull(settingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
