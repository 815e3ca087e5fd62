/*
 * Wires EditPayPswActivity to an EditPayPswPresent. The builder takes EditPayPswModule and
 * AppComponent. initialize creates providers that read Retrofit and HttpManager from AppComponent,
 * converts Retrofit into a RetrofitService through the module, and passes both into the module's
 * presenter factory guarded by a DoubleCheck. inject sends the activity to a members injector
 * bound to that presenter provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.activity.EditPayPswActivity_MembersInjector;
import com.telverio.yueh.dragger.module.EditPayPswModule;
import com.telverio.yueh.dragger.module.EditPayPswModule_ProvideEditPayPswPresentFactory;
import com.telverio.yueh.dragger.module.EditPayPswModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.EditPayPswPresent;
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
 * Component that supplies one EditPayPswPresent to EditPayPswActivity.
 * It is created only through Builder, which needs both EditPayPswModule and an AppComponent.
 */
public final class DaggerEditPayPswComponent implements EditPayPswComponent {

    private Provider<HttpManager> getHttpHelperProvider;
    private Provider<Retrofit> getRetrofitProvider;
    private Provider<EditPayPswPresent> provideEditPayPswPresentProvider;
    private Provider<RetrofitService> provideRetrofitServiceProvider;
    private MembersInjector<EditPayPswActivity> editPayPswActivityMembersInjector;

    /**
     * Private constructor; Builder.build calls it only after checking that both inputs are set.
     */
    private DaggerEditPayPswComponent(Builder builder) {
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

        // Reads Retrofit from AppComponent on every get call and throws NullPointerException with
        // the message below when the result is null.
        this.getRetrofitProvider = new Factory<Retrofit>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        appComponent.getRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Has to run after getRetrofitProvider is assigned, since the factory stores the field's
        // value as it is now; if the order were swapped it would receive null.
        this.provideRetrofitServiceProvider =
                EditPayPswModule_ProvideRetrofitServiceFactory.create(
                        builder.editPayPswModule, getRetrofitProvider);

        // Unscoped adapter for HttpManager: each get asks AppComponent anew and fails on a null
        // result.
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
        this.provideEditPayPswPresentProvider =
                DoubleCheck.provider(
                        EditPayPswModule_ProvideEditPayPswPresentFactory.create(
                                builder.editPayPswModule, provideRetrofitServiceProvider, getHttpHelperProvider));

        // Made after the scoped presenter provider, so every EditPayPswActivity injected by this
        // component receives one shared EditPayPswPresent.
        this.editPayPswActivityMembersInjector =
                EditPayPswActivity_MembersInjector.create(provideEditPayPswPresentProvider);
    }

    /**
     * Hands the activity to the members injector; repeated injection yields the same presenter.
     */
    @Override
    public void inject(EditPayPswActivity activity) {
        editPayPswActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Keeps the two inputs until build. The setters return the builder for chaining, may be called
     * in any order, and overwrite earlier values.
     */
    public static final class Builder {
        private EditPayPswModule editPayPswModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when EditPayPswModule or AppComponent is unset;
         * the module is checked first.
         */
        public EditPayPswComponent build() {
            if (editPayPswModule == null) {
                throw new IllegalStateException(EditPayPswModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerEditPayPswComponent(this);
        }

        /**
         * Throws NullPointerException at once if the module is null, instead of deferring the
         * failure to build.
         */
        public Builder editPayPswModule(EditPayPswModule editPayPswModule) {
            this.editPayPswModule = Preconditions.checkNotNull(editPayPswModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
