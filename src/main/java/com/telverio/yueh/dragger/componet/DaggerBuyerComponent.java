/*
 * Implements BuyerComponent by giving BuyerInfoActivity and BuyerFragment one cached BuyerPresent.
 * The Builder needs a BuyerModule and an AppComponent before build(), after which the constructor
 * runs initialize once. initialize feeds AppComponent's Retrofit and HttpManager into
 * BuyerModule's factories and wraps the present factory in DoubleCheck, so every inject on this
 * instance hands out the same object. The inject methods only delegate to the prepared
 * MembersInjector for each target.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.buyer.BuyerFragment;
import com.telverio.yueh.buyer.BuyerFragment_MembersInjector;
import com.telverio.yueh.buyer.BuyerInfoActivity;
import com.telverio.yueh.buyer.BuyerInfoActivity_MembersInjector;
import com.telverio.yueh.dragger.module.BuyerModule;
import com.telverio.yueh.dragger.module.BuyerModule_ProvideBuyerPresentFactory;
import com.telverio.yueh.dragger.module.BuyerModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBuyerComponent implements BuyerComponent {
  /**
   * DoubleCheck creates the BuyerPresent on the first get() and returns that object on every later
   * call, whether it comes from the activity or the fragment injector.
   */
  private Provider<BuyerPresent> provideBuyerPresentProvider;

  private MembersInjector<BuyerInfoActivity> buyerInfoActivityMembersInjector;

  private MembersInjector<BuyerFragment> buyerFragmentMembersInjector;

  private DaggerBuyerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The Retrofit service factory is nested inside the present factory, so AppComponent is
    // queried for Retrofit and HttpManager only when the present is first needed, not when the
    // component is built.
    this.provideBuyerPresentProvider =
        DoubleCheck.provider(
            BuyerModule_ProvideBuyerPresentFactory.create(
                builder.buyerModule,
                BuyerModule_ProvideRetrofitServiceFactory.create(
                    builder.buyerModule,
                    new Factory<Retrofit>() {
                      private final AppComponent appComponent = builder.appComponent;

                      @Override
                      public Retrofit get() {
                        // Each get() asks AppComponent again and throws NullPointerException with
                        // this message if the result is null.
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

    // The activity and fragment injectors share one provider, so an activity and a fragment
    // injected by the same component share one BuyerPresent.
    this.buyerInfoActivityMembersInjector =
        BuyerInfoActivity_MembersInjector.create(provideBuyerPresentProvider);

    this.buyerFragmentMembersInjector = BuyerFragment_MembersInjector.create(provideBuyerPresentProvider);
  }

  @Override
  public void inject(BuyerInfoActivity buyerInfoActivity) {
    buyerInfoActivityMembersInjector.injectMembers(buyerInfoActivity);
  }

  @Override
  public void inject(BuyerFragment buyerFragment) {
    buyerFragmentMembersInjector.injectMembers(buyerFragment);
  }

  public static final class Builder {
    private BuyerModule buyerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing BuyerModule or AppComponent fails here with IllegalStateException, before any
     * factory is wired.
     */
    public BuyerComponent build() {
      if (buyerModule == null) {
        throw new IllegalStateException(BuyerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBuyerComponent(this);
    }

    public Builder buyerModule(BuyerModule buyerModule) {
      // The setter rejects null at once, so build's checks only catch a setter that was never
      // called.
      this.buyerModule = Preconditions.checkNotNull(buyerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
