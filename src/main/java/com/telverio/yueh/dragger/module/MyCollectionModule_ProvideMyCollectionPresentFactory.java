/*
 * Adapts MyCollectionModule's provide method to the Factory interface. The module and two
 * providers are fixed at construction, and each get call feeds one RetrofitService and one
 * HttpManager into provideMyCollectionPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.MyCollectionPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCollectionModule_ProvideMyCollectionPresentFactory
    implements Factory<MyCollectionPresent> {
  private final MyCollectionModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public MyCollectionModule_ProvideMyCollectionPresentFactory(
      MyCollectionModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Nothing is cached here, so each call runs both providers and the module method again. Java's
   * left-to-right argument order means the RetrofitService provider runs first, and a null
   * presenter makes checkNotNull throw a NullPointerException.
   */
  @Override
  public MyCollectionPresent get() {
    return Preconditions.checkNotNull(
        module.provideMyCollectionPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but hands back the Factory type.
   */
  public static Factory<MyCollectionPresent> create(
      MyCollectionModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new MyCollectionModule_ProvideMyCollectionPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
