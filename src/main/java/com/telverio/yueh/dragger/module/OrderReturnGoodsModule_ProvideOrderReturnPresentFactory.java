/*
 * Makes OrderReturnGoodsPresent injectable by calling
 * OrderReturnGoodsModule.provideOrderReturnPresent. The module and the RetrofitService and
 * HttpManager providers are fixed at construction. Every get() re-reads both providers and asks
 * the module for a new presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderReturnGoodsModule_ProvideOrderReturnPresentFactory
    implements Factory<OrderReturnGoodsPresent> {
  private final OrderReturnGoodsModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public OrderReturnGoodsModule_ProvideOrderReturnPresentFactory(
      OrderReturnGoodsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Argument evaluation order means the service provider runs first. The result is checked, so a
   * null presenter surfaces at once as a NullPointerException with this message instead of being
   * passed on.
   */
  @Override
  public OrderReturnGoodsPresent get() {
    return Preconditions.checkNotNull(
        module.provideOrderReturnPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method with the constructor's parameters.
   */
  public static Factory<OrderReturnGoodsPresent> create(
      OrderReturnGoodsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new OrderReturnGoodsModule_ProvideOrderReturnPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
