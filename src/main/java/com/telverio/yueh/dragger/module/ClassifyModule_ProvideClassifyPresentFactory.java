/*
 * Dagger factory for ClassifyPresent. It holds the ClassifyModule and providers for
 * RetrofitService and HttpManager, and get() pulls one value from each and forwards both to
 * provideClassifyPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.ClassifyPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassifyModule_ProvideClassifyPresentFactory implements Factory<ClassifyPresent> {
  private final ClassifyModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public ClassifyModule_ProvideClassifyPresentFactory(
      ClassifyModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ClassifyPresent get() {
    // The factory stores no result, so every call re-resolves both providers (service first) and
    // runs the module method again; a null presenter makes checkNotNull throw NullPointerException
    // with the given message.
    return Preconditions.checkNotNull(
        module.provideClassifyPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor, returning the instance typed as Factory.
   */
  public static Factory<ClassifyPresent> create(
      ClassifyModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new ClassifyModule_ProvideClassifyPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
