/*
 * Produces SearchResultPresent instances for injection by delegating to
 * SearchResultModule.provideSearchResultPresent. The module and the RetrofitService and
 * HttpManager providers are fixed at construction, either directly or through the static create,
 * and are only used when get() is called.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SearchResultPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideSearchResultPresentFactory implements Factory<SearchResultPresent> {
  private final SearchResultModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SearchResultModule_ProvideSearchResultPresentFactory(SearchResultModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SearchResultPresent get() {
    // A fresh RetrofitService and HttpManager are requested and the module method is invoked on
    // each call, so two calls can yield two presenters. A null return is turned into a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSearchResultPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchResultPresent> create(SearchResultModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SearchResultModule_ProvideSearchResultPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
