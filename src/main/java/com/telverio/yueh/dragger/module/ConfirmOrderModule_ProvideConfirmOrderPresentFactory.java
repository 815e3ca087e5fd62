/*
 * Dagger factory for ConfirmOrderPresent. It keeps the ConfirmOrderModule with providers for the
 * two presenter dependencies, and each get() resolves them and lets the module assemble the
 * presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ConfirmOrderPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmOrderModule_ProvideConfirmOrderPresentFactory implements Factory<ConfirmOrderPresent> {
  private final ConfirmOrderModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public ConfirmOrderModule_ProvideConfirmOrderPresentFactory(
      ConfirmOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ConfirmOrderPresent get() {
    // No caching in this class: each call queries the RetrofitService provider, then the
    // HttpManager provider, then the module, and checkNotNull turns a null presenter into a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideConfirmOrderPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor that returns the factory under its Factory type.
   */
  public static Factory<ConfirmOrderPresent> create(
      ConfirmOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new ConfirmOrderModule_ProvideConfirmOrderPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
