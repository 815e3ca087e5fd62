/*
 * Produces SubmitOrderPresent instances by calling SubmitOrderModule.provideSubmitOrderPresent
 * with a RetrofitService and an HttpManager from the stored providers. The constructor and the
 * static create only capture those three references; nothing is resolved until get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SubmitOrderPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubmitOrderModule_ProvideSubmitOrderPresentFactory implements Factory<SubmitOrderPresent> {
  private final SubmitOrderModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SubmitOrderModule_ProvideSubmitOrderPresentFactory(SubmitOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SubmitOrderPresent get() {
    // On every call the RetrofitService provider is read first, then the HttpManager provider, and
    // the module builds a new presenter; nothing is reused here. A null result from the module
    // becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSubmitOrderPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitOrderPresent> create(SubmitOrderModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SubmitOrderModule_ProvideSubmitOrderPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
