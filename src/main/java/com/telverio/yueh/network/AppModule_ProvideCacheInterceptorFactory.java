/*
 * A Dagger factory that turns AppModule's provideCacheInterceptor into a Factory<Interceptor>. Its
 * get() calls the module method each time and rejects a null result with a NullPointerException
 * carrying the stated message.
 */
package com.telverio.yueh.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvideCacheInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  public AppModule_ProvideCacheInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here, so each get() returns whatever the module method produces on that
    // call.
    return Preconditions.checkNotNull(
        module.provideCacheInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(AppModule module) {
    return new AppModule_ProvideCacheInterceptorFactory(module);
  }
}
