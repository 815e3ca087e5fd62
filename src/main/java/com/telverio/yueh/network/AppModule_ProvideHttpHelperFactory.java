package com.telverio.yueh.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpManager> {
  private final AppModule module;

  public AppModule_ProvideHttpHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpManager get() {
    // Calls the module on every get() and keeps nothing; caching, where wanted, is added by
    // DaggerAppComponent. A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpManager> create(AppModule module) {
    return new AppModule_ProvideHttpHelperFactory(module);
  }
}
