/*
 * Produces ShopCartPresent instances by delegating to ShopCartModule.provideShopCartPresent. The
 * constructor and the static create only store the module and the RetrofitService and HttpManager
 * providers; those are read later, inside get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ShopCartPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopCartModule_ProvideShopCartPresentFactory implements Factory<ShopCartPresent> {
  private final ShopCartModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public ShopCartModule_ProvideShopCartPresentFactory(ShopCartModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ShopCartPresent get() {
    // Both providers are read and the module method is called on every invocation, so this factory
    // caches nothing. A null presenter makes checkNotNull throw a NullPointerException using the
    // message below.
    return Preconditions.checkNotNull(
        module.provideShopCartPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopCartPresent> create(ShopCartModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new ShopCartModule_ProvideShopCartPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
