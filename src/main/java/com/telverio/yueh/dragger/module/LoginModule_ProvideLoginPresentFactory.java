/*
 * Adapts LoginModule's provide method to the Factory interface. The module and two providers are
 * fixed at construction, and each get call feeds one RetrofitService and one HttpManager into
 * provideLoginPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.LoginPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresentFactory
    implements Factory<LoginPresent> {
  private final LoginModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public LoginModule_ProvideLoginPresentFactory(
      LoginModule module,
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
  public LoginPresent get() {
    return Preconditions.checkNotNull(
        module.provideLoginPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<LoginPresent> create(
      LoginModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new LoginModule_ProvideLoginPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
