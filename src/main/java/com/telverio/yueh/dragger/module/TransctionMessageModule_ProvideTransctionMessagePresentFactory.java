/*
 * Produces TransctionMessagePresent instances by calling
 * TransctionMessageModule.provideTransctionMessagePresent with a RetrofitService and an
 * HttpManager taken from the stored providers. The constructor and the static create both only
 * record the module and the two providers. Dependency lookup is deferred until get() is called.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.TransctionMessagePresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransctionMessageModule_ProvideTransctionMessagePresentFactory implements Factory<TransctionMessagePresent> {
  private final TransctionMessageModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public TransctionMessageModule_ProvideTransctionMessagePresentFactory(
      TransctionMessageModule module, Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public TransctionMessagePresent get() {
    // Both providers are read on every call, RetrofitService first, and the module method runs
    // each time, so this factory keeps no instance. A null from the module makes checkNotNull
    // throw a NullPointerException with the message below rather than return null.
    return Preconditions.checkNotNull(
        module.provideTransctionMessagePresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransctionMessagePresent> create(TransctionMessageModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new TransctionMessageModule_ProvideTransctionMessagePresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
