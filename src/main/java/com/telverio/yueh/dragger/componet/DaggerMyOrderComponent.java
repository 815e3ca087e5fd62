/*
 * Wires the order-list fragments to a shared presenter. A Builder collects a MyOrderModule and an
 * AppComponent, and the constructor runs initialize once. initialize chains the AppComponent's
 * Retrofit and HttpManager through the module's RetrofitService factory into a single cached
 * MyOrderPresent provider. Ten members injectors, five for buy-side and five for sell-side
 * fragments, all read that one provider. So every fragment passed to any inject overload of the
 * same component receives the same presenter object.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyOrderModule;
import com.telverio.yueh.dragger.module.MyOrderModule_ProvideMyOrderPresentFactory;
import com.telverio.yueh.dragger.module.MyOrderModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;
import com.telverio.yueh.orderbuy.MyOrderAllBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderAllBuyFragment_MembersInjector;
import com.telverio.yueh.orderbuy.MyOrderRetunGoodsBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderRetunGoodsBuyFragment_MembersInjector;
import com.telverio.yueh.orderbuy.MyOrderWaitDeliveryBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitDeliveryBuyFragment_MembersInjector;
import com.telverio.yueh.orderbuy.MyOrderWaitPayBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitPayBuyFragment_MembersInjector;
import com.telverio.yueh.orderbuy.MyOrderWaitSendBuyFragment;
import com.telverio.yueh.orderbuy.MyOrderWaitSendBuyFragment_MembersInjector;
import com.telverio.yueh.ordersell.MyOrderAllSellFragment;
import com.telverio.yueh.ordersell.MyOrderAllSellFragment_MembersInjector;
import com.telverio.yueh.ordersell.MyOrderRetunGoodsSellFragment;
import com.telverio.yueh.ordersell.MyOrderRetunGoodsSellFragment_MembersInjector;
import com.telverio.yueh.ordersell.MyOrderWaitDeliverySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitDeliverySellFragment_MembersInjector;
import com.telverio.yueh.ordersell.MyOrderWaitPaySellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitPaySellFragment_MembersInjector;
import com.telverio.yueh.ordersell.MyOrderWaitSendSellFragment;
import com.telverio.yueh.ordersell.MyOrderWaitSendSellFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public final class DaggerMyOrderComponent implements MyOrderComponent {
  /**
   * Asks the AppComponent for a Retrofit on every get, with no caching. A null result raises
   * NullPointerException with the message below instead of reaching the service factory.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<HttpManager> getHttpHelperProvider;

  /**
   * Wrapped in DoubleCheck, so the presenter is built on the first get and the same instance is
   * returned for the life of this component. The Retrofit service and HttpManager providers are
   * therefore called only during that first build.
   */
  private Provider<MyOrderPresent> provideMyOrderPresentProvider;

  /**
   * One injector per fragment class, each assigned in initialize from the same presenter provider.
   */
  private MembersInjector<MyOrderAllBuyFragment> myOrderAllBuyFragmentMembersInjector;

  private MembersInjector<MyOrderWaitPayBuyFragment> myOrderWaitPayBuyFragmentMembersInjector;

  private MembersInjector<MyOrderWaitSendBuyFragment> myOrderWaitSendBuyFragmentMembersInjector;

  private MembersInjector<MyOrderWaitDeliveryBuyFragment>
      myOrderWaitDeliveryBuyFragmentMembersInjector;

  private MembersInjector<MyOrderRetunGoodsBuyFragment> myOrderRetunGoodsBuyFragmentMembersInjector;

  private MembersInjector<MyOrderWaitSendSellFragment> myOrderWaitSendSellFragmentMembersInjector;

  private MembersInjector<MyOrderAllSellFragment> myOrderAllSellFragmentMembersInjector;

  private MembersInjector<MyOrderRetunGoodsSellFragment>
      myOrderRetunGoodsSellFragmentMembersInjector;

  private MembersInjector<MyOrderWaitDeliverySellFragment>
      myOrderWaitDeliverySellFragmentMembersInjector;

  private MembersInjector<MyOrderWaitPaySellFragment> myOrderWaitPaySellFragmentMembersInjector;

  /**
   * Private, so a component only comes from Builder.build, which has already rejected a missing
   * module or AppComponent before initialize reads them.
   */
  private DaggerMyOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is stored in a field before a later statement passes that
   * field to a factory. Moving, for example, the presenter provider above
   * provideRetrofitServiceProvider's assignment would hand the factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // The AppComponent is copied into a final field when initialize runs, so setting a
          // different one on the builder afterwards does not change what this provider reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module factory receives the Retrofit provider rather than a Retrofit, so the
    // AppComponent is only asked when a RetrofitService is actually needed.
    this.provideRetrofitServiceProvider =
        MyOrderModule_ProvideRetrofitServiceFactory.create(
            builder.myOrderModule, getRetrofitProvider);

    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only this provider is cached; the three above it fetch or create afresh on each get.
    this.provideMyOrderPresentProvider =
        DoubleCheck.provider(
            MyOrderModule_ProvideMyOrderPresentFactory.create(
                builder.myOrderModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    // Injectors hold the provider, not a presenter, so no presenter exists until an inject call
    // first asks for one.
    this.myOrderAllBuyFragmentMembersInjector =
        MyOrderAllBuyFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitPayBuyFragmentMembersInjector =
        MyOrderWaitPayBuyFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitSendBuyFragmentMembersInjector =
        MyOrderWaitSendBuyFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitDeliveryBuyFragmentMembersInjector =
        MyOrderWaitDeliveryBuyFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderRetunGoodsBuyFragmentMembersInjector =
        MyOrderRetunGoodsBuyFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitSendSellFragmentMembersInjector =
        MyOrderWaitSendSellFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderAllSellFragmentMembersInjector =
        MyOrderAllSellFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderRetunGoodsSellFragmentMembersInjector =
        MyOrderRetunGoodsSellFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitDeliverySellFragmentMembersInjector =
        MyOrderWaitDeliverySellFragment_MembersInjector.create(provideMyOrderPresentProvider);

    this.myOrderWaitPaySellFragmentMembersInjector =
        MyOrderWaitPaySellFragment_MembersInjector.create(provideMyOrderPresentProvider);
  }

  /**
   * Each overload just forwards to its own injector. Which one runs is picked by the argument's
   * static type.
   */
  @Override
  public void inject(MyOrderAllBuyFragment fragment) {
    myOrderAllBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitPayBuyFragment fragment) {
    myOrderWaitPayBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitSendBuyFragment fragment) {
    myOrderWaitSendBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitDeliveryBuyFragment fragment) {
    myOrderWaitDeliveryBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderRetunGoodsBuyFragment fragment) {
    myOrderRetunGoodsBuyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitSendSellFragment fragment) {
    myOrderWaitSendSellFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderAllSellFragment fragment) {
    myOrderAllSellFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderRetunGoodsSellFragment fragment) {
    myOrderRetunGoodsSellFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitDeliverySellFragment fragment) {
    myOrderWaitDeliverySellFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyOrderWaitPaySellFragment fragment) {
    myOrderWaitPaySellFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once, and build rejects an unset input, so no component is
   * constructed with a missing module or AppComponent.
   */
  public static final class Builder {
    private MyOrderModule myOrderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * MyOrderModule. Each call returns a new component with its own cached presenter.
     */
    public MyOrderComponent build() {
      if (myOrderModule == null) {
        throw new IllegalStateException(MyOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyOrderComponent(this);
    }

    /**
     * Returns this for chaining. A later call replaces the earlier module, and a null argument
     * throws NullPointerException immediately rather than at build.
     */
    public Builder myOrderModule(MyOrderModule myOrderModule) {
      this.myOrderModule = Preconditions.checkNotNull(myOrderModule);
      return this;
    }

    /**
     * Same chaining and null rule as the module setter; this AppComponent later supplies Retrofit
     * and HttpManager on demand.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
