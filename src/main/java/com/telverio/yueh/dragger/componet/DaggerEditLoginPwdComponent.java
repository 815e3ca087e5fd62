/*
 * Builds the object graph for the login-password screens. A Builder takes an EditLoginPwdModule
 * and an AppComponent, and build() refuses to continue unless both are present. initialize then
 * chains the providers: Retrofit from the AppComponent, the module's RetrofitService, and finally
 * an EditLoginPwdPresent that also takes the AppComponent's HttpManager. The presenter provider is
 * memoized, so EditLoginPwdActivity and ForGetPwdActivity, injected through the two inject
 * methods, get the same presenter from one component.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditLoginPwdActivity;
import com.telverio.yueh.activity.EditLoginPwdActivity_MembersInjector;
import com.telverio.yueh.activity.ForGetPwdActivity;
import com.telverio.yueh.activity.ForGetPwdActivity_MembersInjector;
import com.telverio.yueh.dragger.module.EditLoginPwdModule;
import com.telverio.yueh.dragger.module.EditLoginPwdModule_ProvideEditLoginPwdPresentFactory;
import com.telverio.yueh.dragger.module.EditLoginPwdModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerEditLoginPwdComponent implements EditLoginPwdComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<  EditLoginPwdPresent  > provideEditLoginPwdPresentProvider;
    private Provider<  RetrofitService  > provideRetrofitServiceProvider;
    private MembersInjector< EditLoginPwdActivity > editLoginPwdActivityMembersInjector;
    private MembersInjector< ForGetPwdActivity > forGetPwdActivityMembersInjector;

    private DaggerEditLoginPwdComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every create call receives the provider values current at that line. Each dependency must
     * therefore be assigned before its consumer, or the consumer is built around null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getRetrofitProvider = new Factory<Retrofit>() {
            // Read from the builder once, when this factory is created; later builder changes
            // reach only components built afterwards.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                // The AppComponent is asked afresh on each get(). A null Retrofit fails fast here
                // as a NullPointerException with this message.
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideRetrofitServiceProvider =
                EditLoginPwdModule_ProvideRetrofitServiceFactory.create(
                        builder.editLoginPwdModule, getRetrofitProvider);

        this.getHttpHelperProvider = new Factory<HttpManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HttpManager get() {
                // Same null rule as for Retrofit: a null HttpManager stops here instead of being
                // passed into the presenter.
                return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // One presenter instance is shared by both activities' injectors
        this.provideEditLoginPwdPresentProvider =
                DoubleCheck.provider(
                        EditLoginPwdModule_ProvideEditLoginPwdPresentFactory.create(
                                builder.editLoginPwdModule,
                                provideRetrofitServiceProvider,
                                getHttpHelperProvider));

        // Both injectors share one memoized provider. Injecting an EditLoginPwdActivity and then a
        // ForGetPwdActivity creates the presenter on the first get and reuses it on the second.
        this.editLoginPwdActivityMembersInjector =
                EditLoginPwdActivity_MembersInjector.create(
                        provideEditLoginPwdPresentProvider);

        this.forGetPwdActivityMembersInjector =
                ForGetPwdActivity_MembersInjector.create(
                        provideEditLoginPwdPresentProvider);
    }

    @Override
    public void inject(EditLoginPwdActivity activity) {
        editLoginPwdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForGetPwdActivity activity) {
        forGetPwdActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private EditLoginPwdModule editLoginPwdModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public EditLoginPwdComponent build() {
            // The module check comes first, so a builder missing both inputs reports the
            // EditLoginPwdModule.
            if (editLoginPwdModule == null) {
                throw new IllegalStateException(EditLoginPwdModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            // A new component, and with it a new memoized presenter, comes from each build call.
            return new DaggerEditLoginPwdComponent(this);
        }

        public Builder editLoginPwdModule(EditLoginPwdModule editLoginPwdModule) {
            // Null throws NullPointerException right away, so a null value never reaches build;
            // there, only an unset field triggers IllegalStateException.
            this.editLoginPwdModule = Preconditions.checkNotNull(editLoginPwdModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
