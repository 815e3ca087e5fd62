/*
 * Exposes MyPublishModule.provideMyPublishPresent as a Factory of MyPublishPresent. Construction
 * records the module and the two providers. Each get() then resolves both dependencies and calls
 * the module, producing a separate presenter per call.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyPublishPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyPublishModule_ProvideMyPublishPresentFactory
    implements Factory<MyPublishPresent> {
  private final MyPublishModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyPublishModule_ProvideMyPublishPresentFactory(
      MyPublishModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Arguments resolve RetrofitService first, then HttpManager. Preconditions.checkNotNull turns a
   * null presenter into a NullPointerException with this message, so callers never receive null.
   */
  @Override
  public MyPublishPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyPublishPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction path that returns the factory as its interface type.
   */
  public static Factory<MyPublishPresent> create(
      MyPublishModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyPublishModule_ProvideMyPublishPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
