/*
 * Dagger factory that produces RetrofitService from a TransctionMessageModule and a Retrofit
 * provider, for whichever component wires it in.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies RetrofitService by handing the Retrofit provider's result to the module; unscoped, so
 * every get() asks the module again.
 */
public final class TransctionMessageModule_ProvideRetrofitServiceFactory implements Factory<RetrofitService> {
  private final TransctionMessageModule module;

  /**
   * Called once on every get(); whether the Retrofit is shared between calls depends on how that
   * provider is scoped.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TransctionMessageModule_ProvideRetrofitServiceFactory(
      TransctionMessageModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitService get() {
    // A null from the module throws NullPointerException with this message instead of reaching an
    // injection point.
    return Preconditions.checkNotNull(
        module.provideRetrofitService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returned as the Factory interface type.
   */
  public static Factory<RetrofitService> create(
      TransctionMessageModule module, Provider<Retrofit> retrofitProvider) {
    return new TransctionMessageModule_ProvideRetrofitServiceFactory(module, retrofitProvider);
  }
}
