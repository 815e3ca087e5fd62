/*
 * Produces RegisterPresent instances by calling RegisterModule.provideRegisterPresent with a
 * RetrofitService and an HttpManager taken from the stored providers. The constructor and the
 * static create only capture the module and the two providers; nothing is resolved until get()
 * runs.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.RegisterPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterPresentFactory implements Factory<RegisterPresent> {
  private final RegisterModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public RegisterModule_ProvideRegisterPresentFactory(RegisterModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public RegisterPresent get() {
    // Both providers are read on every call and the module method runs each time, so this factory
    // keeps no instance of its own. A null from the module raises a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideRegisterPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresent> create(RegisterModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new RegisterModule_ProvideRegisterPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
