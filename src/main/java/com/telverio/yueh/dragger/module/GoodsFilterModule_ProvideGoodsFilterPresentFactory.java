/*
 * Adapts GoodsFilterModule's provide method to the Factory interface. The module and two providers
 * are fixed at construction, and each get call feeds one RetrofitService and one HttpManager into
 * provideGoodsFilterPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.GoodsFilterPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFilterModule_ProvideGoodsFilterPresentFactory
    implements Factory<GoodsFilterPresent> {
  private final GoodsFilterModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public GoodsFilterModule_ProvideGoodsFilterPresentFactory(
      GoodsFilterModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Nothing is cached here, so each call runs both providers and the module method again. Java's
   * left-to-right argument order means the RetrofitService provider runs first, and a null
   * presenter makes checkNotNull throw a NullPointerException.
   */
  @Override
  public GoodsFilterPresent get() {
    return Preconditions.checkNotNull(
        module.provideGoodsFilterPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<GoodsFilterPresent> create(
      GoodsFilterModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new GoodsFilterModule_ProvideGoodsFilterPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
