/*
 * Dagger factory for BrandPresent. It keeps the BrandModule and two dependency providers; get()
 * asks each provider for its value and passes both to provideBrandPresent on that module.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BrandPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandModule_ProvideBrandPresentFactory implements Factory<BrandPresent> {
  private final BrandModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public BrandModule_ProvideBrandPresentFactory(
      BrandModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public BrandPresent get() {
    // The factory caches nothing, so each get() fetches the service, then the HttpManager, then
    // builds a new presenter; a null result raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBrandPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Thin static wrapper over the constructor that returns the instance as a Factory.
   */
  public static Factory<BrandPresent> create(
      BrandModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new BrandModule_ProvideBrandPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
