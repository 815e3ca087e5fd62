/*
 * Adapts MainModule's provide method to the Factory interface. The module and two providers are
 * fixed at construction, and each get call feeds one RetrofitService and one HttpManager into
 * provideMainPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MainPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresentFactory
    implements Factory<MainPresent> {
  private final MainModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MainModule_ProvideMainPresentFactory(
      MainModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Nothing is cached here, so each call runs both providers and the module method again. The
   * RetrofitService provider runs first by argument order, and a null presenter makes checkNotNull
   * throw a NullPointerException.
   */
  @Override
  public MainPresent get() {
    return Preconditions.checkNotNull(
        module.provideMainPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<MainPresent> create(
      MainModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MainModule_ProvideMainPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
