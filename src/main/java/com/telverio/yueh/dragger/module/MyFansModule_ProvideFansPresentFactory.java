/*
 * Turns MyFansModule.provideFansPresent into an injectable source of FansPresent. The module and
 * both dependency providers are fixed in the constructor. Each get() call fetches fresh arguments
 * and asks the module again, which builds a new presenter every time.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.FansPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFansModule_ProvideFansPresentFactory
    implements Factory<FansPresent> {
  private final MyFansModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyFansModule_ProvideFansPresentFactory(
      MyFansModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * The RetrofitService provider runs before the HttpManager one. A null from the module becomes a
   * NullPointerException with the given message.
   */
  @Override
  public FansPresent get() {
    return Preconditions.checkNotNull(
        module.provideFansPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the same factory, returned as Factory.
   */
  public static Factory<FansPresent> create(
      MyFansModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyFansModule_ProvideFansPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
