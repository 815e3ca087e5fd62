/*
 * Adapts GoodsClassifyModule's provide method to the Factory interface. The module and two
 * providers are fixed at construction, and each get call feeds one RetrofitService and one
 * HttpManager into provideGoodsClassifyPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.GoodsClassifyPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsClassifyModule_ProvideGoodsClassifyPresentFactory
    implements Factory<GoodsClassifyPresent> {
  private final GoodsClassifyModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public GoodsClassifyModule_ProvideGoodsClassifyPresentFactory(
      GoodsClassifyModule module,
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
  public GoodsClassifyPresent get() {
    return Preconditions.checkNotNull(
        module.provideGoodsClassifyPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<GoodsClassifyPresent> create(
      GoodsClassifyModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new GoodsClassifyModule_ProvideGoodsClassifyPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
