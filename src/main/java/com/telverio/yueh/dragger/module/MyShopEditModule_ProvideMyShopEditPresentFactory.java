/*
 * Lets the injector obtain MyShopEditPresent through MyShopEditModule. It keeps the module and the
 * providers for RetrofitService and HttpManager from construction. It does no caching of its own,
 * so it builds the arguments and a new presenter on every get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyShopEditPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyShopEditModule_ProvideMyShopEditPresentFactory
    implements Factory<MyShopEditPresent> {
  private final MyShopEditModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyShopEditModule_ProvideMyShopEditPresentFactory(
      MyShopEditModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * RetrofitService is requested before HttpManager. If the module returned null, a
   * NullPointerException with this message is thrown in place of a result.
   */
  @Override
  public MyShopEditPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyShopEditPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static Factory<MyShopEditPresent> create(
      MyShopEditModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyShopEditModule_ProvideMyShopEditPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
