/*
 * Produces SearchPresent instances by routing through SearchModule.provideSearchPresent. It keeps
 * the module plus providers for RetrofitService and HttpManager, and resolves those only inside
 * get(). create simply calls the constructor.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SearchPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresentFactory implements Factory<SearchPresent> {
  private final SearchModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SearchModule_ProvideSearchPresentFactory(SearchModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SearchPresent get() {
    // The RetrofitService provider is read before the HttpManager one, in the module method's
    // argument order. Because the module is called on every get(), any reuse of a presenter has to
    // come from outside this class. A null result fails checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSearchPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchPresent> create(SearchModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SearchModule_ProvideSearchPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
