/*
 * Serves PublishGoodsPresent through PublishGoodsModule.providePublishGoodsPresent. Fields are
 * assigned once in the constructor. Since nothing is cached, each get() obtains a RetrofitService,
 * then an HttpManager, then a new presenter from the module.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishGoodsModule_ProvidePublishGoodsPresentFactory
    implements Factory<PublishGoodsPresent> {
  private final PublishGoodsModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public PublishGoodsModule_ProvidePublishGoodsPresentFactory(
      PublishGoodsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  /**
   * Preconditions.checkNotNull lets a non-null presenter through unchanged and throws a
   * NullPointerException with the message below when the module returns null.
   */
  @Override
  public PublishGoodsPresent get() {
    return Preconditions.checkNotNull(
        module.providePublishGoodsPresent(
            retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method returning the same object the constructor builds.
   */
  public static Factory<PublishGoodsPresent> create(
      PublishGoodsModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new PublishGoodsModule_ProvidePublishGoodsPresentFactory(
        module, retrofitServiceProvider, httpManagerProvider);
  }
}
