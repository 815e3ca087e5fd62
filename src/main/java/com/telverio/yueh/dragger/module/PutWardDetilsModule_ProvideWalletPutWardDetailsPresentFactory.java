/*
 * Supplies WalletPutWardDetailsPresent instances by delegating to PutWardDetilsModule, with a
 * RetrofitService and an HttpManager pulled from their providers. The constructor only stores the
 * module and the two providers, and create is a static shortcut to it. All the work happens in
 * get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PutWardDetilsModule_ProvideWalletPutWardDetailsPresentFactory implements Factory<WalletPutWardDetailsPresent> {
  private final PutWardDetilsModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public PutWardDetilsModule_ProvideWalletPutWardDetailsPresentFactory(PutWardDetilsModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public WalletPutWardDetailsPresent get() {
    // Each call reads both providers afresh and runs the module method again, so nothing is cached
    // here. If the module returns null, checkNotNull throws a NullPointerException with the
    // message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideWalletPutWardDetailsPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletPutWardDetailsPresent> create(PutWardDetilsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new PutWardDetilsModule_ProvideWalletPutWardDetailsPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
