/*
 * Dagger factory for ChooseAddressPresent. It stores the ChooseAddressModule and providers for the
 * presenter's two dependencies, and get() resolves those providers and hands the values to
 * provideChooseAddressPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ChooseAddressPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseAddressModule_ProvideChooseAddressPresentFactory implements Factory<ChooseAddressPresent> {
  private final ChooseAddressModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public ChooseAddressModule_ProvideChooseAddressPresentFactory(
      ChooseAddressModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ChooseAddressPresent get() {
    // Nothing is kept between calls: each get() asks the RetrofitService provider, then the
    // HttpManager provider, then the module, so each call can yield a new presenter; if the module
    // returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChooseAddressPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the new factory through the Factory
   * interface.
   */
  public static Factory<ChooseAddressPresent> create(
      ChooseAddressModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new ChooseAddressModule_ProvideChooseAddressPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
