/*
 * Produces WalletFollowWaterPresent instances by delegating to
 * WalletFollowWaterModule.provideWalletFollowWaterPresent. The module and the RetrofitService and
 * HttpManager providers are stored by the constructor, or by the static create that calls it. They
 * are only used when get() is invoked.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletFollowWaterModule_ProvideWalletFollowWaterPresentFactory implements Factory<WalletFollowWaterPresent> {
  private final WalletFollowWaterModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public WalletFollowWaterModule_ProvideWalletFollowWaterPresentFactory(
      WalletFollowWaterModule module, Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public WalletFollowWaterPresent get() {
    // Each call asks the RetrofitService provider and then the HttpManager provider for values and
    // has the module build a presenter from them, so nothing is cached in this factory. A null
    // result triggers a NullPointerException from checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.provideWalletFollowWaterPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletFollowWaterPresent> create(WalletFollowWaterModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new WalletFollowWaterModule_ProvideWalletFollowWaterPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
