/*
 * Wraps MyShopModule.provideMyShopPresent as a Factory of MyShopPresent. Its three fields are set
 * once. Calling get() fetches a RetrofitService and an HttpManager from the stored providers and
 * has the module build a new presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyShopPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyShopModule_ProvideMyShopPresentFactory
    implements Factory<MyShopPresent> {
  private final MyShopModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyShopModule_ProvideMyShopPresentFactory(
      MyShopModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Provider calls run in argument order, service first. A null from the module is rejected with a
   * NullPointerException carrying this message.
   */
  @Override
  public MyShopPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyShopPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static Factory<MyShopPresent> create(
      MyShopModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyShopModule_ProvideMyShopPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
