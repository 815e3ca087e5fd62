/*
 * Produces MyOrderPresent objects for injection by delegating to
 * MyOrderModule.provideMyOrderPresent. The module and providers are stored once and nothing is
 * cached, so each get() obtains new arguments and a new presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyOrderModule_ProvideMyOrderPresentFactory
    implements Factory<MyOrderPresent> {
  private final MyOrderModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyOrderModule_ProvideMyOrderPresentFactory(
      MyOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Order of work is the RetrofitService provider, then the HttpManager provider, then the module
   * method. A null result fails here with a NullPointerException carrying the message below.
   */
  @Override
  public MyOrderPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyOrderPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory, exactly as the constructor would.
   */
  public static Factory<MyOrderPresent> create(
      MyOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyOrderModule_ProvideMyOrderPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
