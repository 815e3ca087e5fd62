/*
 * Produces SystemMessagePresent instances for injection by delegating to
 * SystemMessageModule.provideSystemMessagePresent. The module and the RetrofitService and
 * HttpManager providers are fixed when the factory is built, directly or via create, and are used
 * only inside get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SystemMessagePresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMessageModule_ProvideSystemMessagePresentFactory implements Factory<SystemMessagePresent> {
  private final SystemMessageModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SystemMessageModule_ProvideSystemMessagePresentFactory(SystemMessageModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SystemMessagePresent get() {
    // Each call draws a RetrofitService and an HttpManager from the providers and runs the module
    // method again, so repeated calls can return different presenters. A null return is rejected
    // by checkNotNull with a NullPointerException holding the message below.
    return Preconditions.checkNotNull(
        module.provideSystemMessagePresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemMessagePresent> create(SystemMessageModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SystemMessageModule_ProvideSystemMessagePresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
