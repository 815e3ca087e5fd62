/*
 * Wires the two search-result activities to one SearchResultPresent per component. The Builder
 * requires a SearchResultModule and an AppComponent. initialize then chains AppComponent-backed
 * Retrofit and HttpManager providers through the module's service factory into a
 * DoubleCheck-cached presenter provider. The inject overloads forward each activity to its
 * injector, and both injectors read that one provider.
 */
package com.telverio.yueh.dragger.componet;

import com.telverio.yueh.activity.SearchResultActity;
import com.telverio.yueh.activity.SearchResultActity_MembersInjector;
import com.telverio.yueh.activity.SearchShopResultActity;
import com.telverio.yueh.activity.SearchShopResultActity_MembersInjector;
import com.telverio.yueh.dragger.module.SearchResultModule;
import com.telverio.yueh.dragger.module.SearchResultModule_ProvideRetrofitServiceFactory;
import com.telverio.yueh.dragger.module.SearchResultModule_ProvideSearchResultPresentFactory;
import com.telverio.yueh.dragger.present.SearchResultPresent;
import com.telverio.yueh.network.AppComponent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public final class DaggerSearchResultComponent implements SearchResultComponent {
  /**
   * Uncached: every get calls the AppComponent, and a null Retrofit raises NullPointerException
   * with the message in initialize.
   */
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<RetrofitService> provideRetrofitServiceProvider;

  private Provider<HttpManager> getHttpHelperProvider;

  /**
   * DoubleCheck caching means both activities injected through this component share the presenter
   * created on first request.
   */
  private Provider<SearchResultPresent> provideSearchResultPresentProvider;

  private MembersInjector<SearchResultActity> searchResultActityMembersInjector;

  private MembersInjector<SearchShopResultActity> searchShopResultActityMembersInjector;

  private DaggerSearchResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is set before a later statement reads it. Swapping those lines would pass
   * null into a factory.
   */
  private void initialize(final Builder builder) {

    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Copied once at initialization, so the builder's later state has no effect on this
          // component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRetrofitServiceProvider =
        SearchResultModule_ProvideRetrofitServiceFactory.create(
            builder.searchResultModule, getRetrofitProvider);

    // Mirrors the Retrofit provider's null guard, for the HttpManager.
    this.getHttpHelperProvider =
        new Factory<HttpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpManager get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives providers rather than values; because the result is cached, the upstream providers
    // run only for the first presenter.
    this.provideSearchResultPresentProvider =
        DoubleCheck.provider(
            SearchResultModule_ProvideSearchResultPresentFactory.create(
                builder.searchResultModule, provideRetrofitServiceProvider, getHttpHelperProvider));

    this.searchResultActityMembersInjector =
        SearchResultActity_MembersInjector.create(provideSearchResultPresentProvider);

    this.searchShopResultActityMembersInjector =
        SearchShopResultActity_MembersInjector.create(provideSearchResultPresentProvider);
  }

  /**
   * Forwards to the injector for this activity type, chosen by the argument's static type.
   */
  @Override
  public void inject(SearchResultActity actity) {
    searchResultActityMembersInjector.injectMembers(actity);
  }

  @Override
  public void inject(SearchShopResultActity actity) {
    searchShopResultActityMembersInjector.injectMembers(actity);
  }

  /**
   * Setters throw NullPointerException on null and return this; build rejects an unset input.
   */
  public static final class Builder {
    private SearchResultModule searchResultModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with both missing the message names
     * SearchResultModule. Each call builds a fresh component and presenter.
     */
    public SearchResultComponent build() {
      if (searchResultModule == null) {
        throw new IllegalStateException(
            SearchResultModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchResultComponent(this);
    }

    /**
     * Replaces any earlier module; null fails here immediately.
     */
    public Builder searchResultModule(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
