/*
 * Implements ChooseAddressComponent by giving ChooseAddressActivity and AddAddressActivity one
 * cached ChooseAddressPresent. Callers obtain a Builder, set a ChooseAddressModule and an
 * AppComponent, then call build(), which runs initialize once in the constructor. initialize
 * passes AppComponent's Retrofit and HttpManager through ChooseAddressModule's factories and wraps
 * the present factory in DoubleCheck. Because of that wrapping, both inject methods, which only
 * delegate to their MembersInjector, receive the same present per component instance.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.AddAddressActivity;
import com.telverio.yueh.activity.AddAddressActivity_MembersInjector;
import com.telverio.yueh.activity.ChooseAddressActivity;
import com.telverio.yueh.activity.ChooseAddressActivity_MembersInjector;
import com.telverio.yueh.dragger.module.ChooseAddressModule;
import com.telverio.yueh.dragger.module.ChooseAddressModule_ProvideChooseAddressPresentFactory;
import com.telverio.yueh.dragger.module.ChooseAddressModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerChooseAddressComponent implements ChooseAddressComponent {
  /**
   * Memoized by DoubleCheck, so the first get() builds the ChooseAddressPresent and later calls
   * from either activity's injector return it unchanged.
   */
  private Provider<ChooseAddressPresent> provideChooseAddressPresentProvider;

  private MembersInjector<ChooseAddressActivity> chooseAddressActivityMembersInjector;

  private MembersInjector<AddAddressActivity> addAddressActivityMembersInjector;

  private DaggerChooseAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The Retrofit service is built by its own factory inside the present factory, so
    // AppComponent's Retrofit and HttpManager are read only when the present is first requested;
    // later requests reuse the cached result.
    this.provideChooseAddressPresentProvider =
        DoubleCheck.provider(
            ChooseAddressModule_ProvideChooseAddressPresentFactory.create(
                builder.chooseAddressModule,
                ChooseAddressModule_ProvideRetrofitServiceFactory.create(
                    builder.chooseAddressModule,
                    new Factory<Retrofit>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public Retrofit get() {
                        // Each get() queries AppComponent afresh and throws NullPointerException
                        // with this message if AppComponent returns null.
                        return Preconditions.checkNotNull(
                            appComponent.getRetrofit(),
                            "Cannot return null from a non-@Nullable component method");
                      }
                    }),
                new Factory<HttpManager>() {
                  private final AppComponent appComponent = builder.appComponent;

                  @Override
                  public HttpManager get() {
                    // Same null rule for the HttpManager lookup.
                    return Preconditions.checkNotNull(
                        appComponent.getHttpHelper(),
                        "Cannot return null from a non-@Nullable component method");
                  }
                }));

    // Both MembersInjectors are created from the same provider, so ChooseAddressActivity and
    // AddAddressActivity injected through one component receive the same present.
    this.chooseAddressActivityMembersInjector =
        ChooseAddressActivity_MembersInjector.create(provideChooseAddressPresentProvider);

    this.addAddressActivityMembersInjector =
        AddAddressActivity_MembersInjector.create(provideChooseAddressPresentProvider);
  }

  @Override
  public void inject(ChooseAddressActivity chooseAddressActivity) {
    chooseAddressActivityMembersInjector.injectMembers(chooseAddressActivity);
  }

  @Override
  public void inject(AddAddressActivity activity) {
    addAddressActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChooseAddressModule chooseAddressModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build refuses to proceed without both inputs and throws IllegalStateException naming the
     * missing class, so an incomplete Builder never reaches initialize.
     */
    public ChooseAddressComponent build() {
      if (chooseAddressModule == null) {
        throw new IllegalStateException(
            ChooseAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseAddressComponent(this);
    }

    public Builder chooseAddressModule(ChooseAddressModule chooseAddressModule) {
      // Null is rejected here with NullPointerException, so the check in build only detects a
      // setter that was never called.
      this.chooseAddressModule = Preconditions.checkNotNull(chooseAddressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
