/*
 * Wires the supply and ask-goods fragments to one MyPublishPresent per component. The Builder
 * demands a MyPublishModule and an AppComponent. initialize then chains AppComponent-backed
 * Retrofit and HttpManager providers through the module's factories into a DoubleCheck-cached
 * presenter provider. Both inject overloads read that shared provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.dragger.module.MyPublishModule;
import com.telverio.yueh.dragger.module.MyPublishModule_ProvideMyPublishPresentFactory;
import com.telverio.yueh.dragger.module.MyPublishModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.present.MyPublishPresent;
import com.telverio.yueh.fragment.FragmentAskGoods;
import com.telverio.yueh.fragment.FragmentAskGoods_MembersInjector;
import com.telverio.yueh.fragment.FragmentSupply;
import com.telverio.yueh.fragment.FragmentSupply_MembersInjector;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public final class DaggerMyPublishComponent implements MyPublishComponent {
  /**
   * Calls the AppComponent on each get, uncached; a null Retrofit throws NullPointerException with
   * the message in initialize.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<HttpManager> getHttpHelperProvider;

  /**
   * DoubleCheck-wrapped, so both fragments injected through one component get the same presenter,
   * created on first request.
   */
  private Provider<MyPublishPresent> provideMyPublishPresentProvider;

  private MembersInjector<FragmentSupply> fragmentSupplyMembersInjector;

  private MembersInjector<FragmentAskGoods> fragmentAskGoodsMembersInjector;

  private DaggerMyPublishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is assigned before a later statement reads it. Reordering would pass a null
   * provider into a factory.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured once here, so later changes to the builder do not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRetrofitServiceProvider =
        MyPublishModule_ProvideRetrofitServiceFactory.create(
            builder.myPublishModule, getRetrofitProvider);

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

    // The presenter factory receives providers rather than values, and the cache means the
    // upstream providers run only when the presenter is first built.
    this.provideMyPublishPresentProvider =
        DoubleCheck.provider(
            MyPublishModule_ProvideMyPublishPresentFactory.create(
                builder.myPublishModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.fragmentSupplyMembersInjector =
        FragmentSupply_MembersInjector.create(provideMyPublishPresentProvider);

    this.fragmentAskGoodsMembersInjector =
        FragmentAskGoods_MembersInjector.create(provideMyPublishPresentProvider);
  }

  /**
   * Forwards to the supply injector, which fills the fragment from the cached presenter provider.
   */
  @Override
  public void inject(FragmentSupply supply) {
    fragmentSupplyMembersInjector.injectMembers(supply);
  }

  @Override
  public void inject(FragmentAskGoods goods) {
    fragmentAskGoodsMembersInjector.injectMembers(goods);
  }

  /**
   * Setters reject null immediately and return this; build rejects an unset input.
   */
  public static final class Builder {
    private MyPublishModule myPublishModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent, so with both missing the message names
     * MyPublishModule. Each call yields a separate component and presenter.
     */
    public MyPublishComponent build() {
      if (myPublishModule == null) {
        throw new IllegalStateException(MyPublishModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPublishComponent(this);
    }

    /**
     * A second call overwrites the first module; null throws NullPointerException.
     */
    public Builder myPublishModule(MyPublishModule myPublishModule) {
      this.myPublishModule = Preconditions.checkNotNull(myPublishModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
