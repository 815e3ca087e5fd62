/*
 * Adapts GoodDetailsModule's provide method to the Factory interface. The module and two providers
 * are fixed at construction, and each get call feeds one RetrofitService and one HttpManager into
 * provideGoodsDetailPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.GoodsDetailPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodDetailsModule_ProvideGoodsDetailPresentFactory
    implements Factory<GoodsDetailPresent> {
  private final GoodDetailsModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public GoodDetailsModule_ProvideGoodsDetailPresentFactory(
      GoodDetailsModule module,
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
  public GoodsDetailPresent get() {
    return Preconditions.checkNotNull(
        module.provideGoodsDetailPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<GoodsDetailPresent> create(
      GoodDetailsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new GoodDetailsModule_ProvideGoodsDetailPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
