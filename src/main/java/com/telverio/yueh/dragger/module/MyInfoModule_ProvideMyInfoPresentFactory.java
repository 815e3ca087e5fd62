/*
 * Adapts MyInfoModule's presenter method to the Factory interface so MyInfoPresent can be
 * injected. It holds the module plus providers for RetrofitService and HttpManager, all supplied
 * at construction, and consults them afresh on every get().
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyInfoPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyInfoModule_ProvideMyInfoPresentFactory
    implements Factory<MyInfoPresent> {
  private final MyInfoModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyInfoModule_ProvideMyInfoPresentFactory(
      MyInfoModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Left-to-right evaluation pulls the RetrofitService before the HttpManager. If the module hands
   * back null, checkNotNull throws a NullPointerException with this message rather than returning
   * it.
   */
  @Override
  public MyInfoPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyInfoPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<MyInfoPresent> create(
      MyInfoModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyInfoModule_ProvideMyInfoPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
