/*
 * Implements Factory of MyWalletPresent by forwarding to MyWalletModule.provideMyWalletPresent.
 * The module and both providers are captured at construction. Each get() call resolves them again,
 * so every result is a newly built presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyWalletPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyWalletModule_ProvideMyWalletPresentFactory
    implements Factory<MyWalletPresent> {
  private final MyWalletModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyWalletModule_ProvideMyWalletPresentFactory(
      MyWalletModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * HttpManager is fetched only after RetrofitService. checkNotNull guarantees a non-null return
   * by throwing a NullPointerException with the message if the module yields null.
   */
  @Override
  public MyWalletPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyWalletPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance, equivalent to the constructor.
   */
  public static Factory<MyWalletPresent> create(
      MyWalletModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyWalletModule_ProvideMyWalletPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
