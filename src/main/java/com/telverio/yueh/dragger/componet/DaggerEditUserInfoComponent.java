/*
 * Wires EditUserInfoActivity to an EditUserInfoPresent. The builder gathers EditUserInfoModule and
 * AppComponent. initialize builds providers that take Retrofit and HttpManager from AppComponent,
 * turns Retrofit into a RetrofitService through the module, and supplies both to the module's
 * presenter factory, wrapped so the presenter is created once. inject then gives the activity to a
 * members injector that uses that presenter provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditUserInfoActivity;
import com.telverio.yueh.activity.EditUserInfoActivity_MembersInjector;
import com.telverio.yueh.dragger.module.EditUserInfoModule;
import com.telverio.yueh.dragger.module.EditUserInfoModule_ProvideEditUserInfoPresentFactory;
import com.telverio.yueh.dragger.module.EditUserInfoModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.EditUserInfoPresent;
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
 * Component that supplies one EditUserInfoPresent to EditUserInfoActivity.
 * It is created only through Builder, which needs both EditUserInfoModule and an AppComponent.
 */
public final class DaggerEditUserInfoComponent implements EditUserInfoComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<EditUserInfoPresent> provideEditUserInfoPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<EditUserInfoActivity> editUserInfoActivityMembersInjector;

    /**
     * Private, so instances exist only through Builder.build, which first confirms that both
     * inputs were supplied.
     */
    private DaggerEditUserInfoComponent(Builder builder) {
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

        // Asks AppComponent for Retrofit whenever get is called; a null answer becomes a
        // NullPointerException carrying the message below.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Relies on getRetrofitProvider having just been assigned, because the factory takes that
        // field's value at this moment; in the reverse order it would take null.
        this.provideRetrofitServiceProvider =
                EditUserInfoModule_ProvideRetrofitServiceFactory.create(
                        builder.editUserInfoModule, getRetrofitProvider);

        // Same unscoped adapter for HttpManager, which calls AppComponent on each get and rejects
        // null.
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
        this.provideEditUserInfoPresentProvider =
                DoubleCheck.provider(
                        EditUserInfoModule_ProvideEditUserInfoPresentFactory.create(
                                builder.editUserInfoModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Built once the scoped presenter provider is in place, so all EditUserInfoActivity
        // instances injected by this component share one EditUserInfoPresent.
        this.editUserInfoActivityMembersInjector =
                EditUserInfoActivity_MembersInjector.create(provideEditUserInfoPresentProvider);
    }

    /**
     * Passes the activity to the members injector; injecting it again yields the same presenter,
     * because the provider behind it is scoped.
     */
    @Override
    public void inject(EditUserInfoActivity activity) {
        editUserInfoActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Gathers the two inputs before build. The setters chain, accept calls in any order, and a
     * later call to the same setter replaces the earlier value.
     */
    public static final class Builder {
        private EditUserInfoModule editUserInfoModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when EditUserInfoModule or AppComponent is unset;
         * the module is checked first.
         */
        public EditUserInfoComponent build() {
            if (editUserInfoModule == null) {
                throw new IllegalStateException(EditUserInfoModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerEditUserInfoComponent(this);
        }

        /**
         * A null module is rejected here at once with NullPointerException rather than surfacing
         * in build.
         */
        public Builder editUserInfoModule(EditUserInfoModule editUserInfoModule) {
            this.editUserInfoModule = Preconditions.checkNotNull(editUserInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
