/*
 * Dagger factory for BuyerPresent. It holds the BuyerModule and providers for RetrofitService and
 * HttpManager; get() resolves both and lets the module construct the presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BuyerPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyerModule_ProvideBuyerPresentFactory implements Factory<BuyerPresent> {
  private final BuyerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public BuyerModule_ProvideBuyerPresentFactory(
      BuyerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public BuyerPresent get() {
    // No memoisation: every call re-queries both providers in argument order and invokes the
    // module again, and a null return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBuyerPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that just calls the constructor and returns it typed as Factory.
   */
  public static Factory<BuyerPresent> create(
      BuyerModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new BuyerModule_ProvideBuyerPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
