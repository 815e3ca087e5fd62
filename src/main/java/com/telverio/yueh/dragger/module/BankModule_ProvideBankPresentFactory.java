/*
 * Dagger factory for BankPresent. It stores the BankModule together with providers for
 * RetrofitService and HttpManager, and get() resolves both and forwards them to
 * provideBankPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankModule_ProvideBankPresentFactory implements Factory<BankPresent> {
  private final BankModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public BankModule_ProvideBankPresentFactory(
      BankModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public BankPresent get() {
    // Each call resolves the two providers anew and asks the module again; a null presenter from
    // the module makes checkNotNull throw a NullPointerException with the given text.
    return Preconditions.checkNotNull(
        module.provideBankPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, exposed statically under the Factory type.
   */
  public static Factory<BankPresent> create(
      BankModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new BankModule_ProvideBankPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
