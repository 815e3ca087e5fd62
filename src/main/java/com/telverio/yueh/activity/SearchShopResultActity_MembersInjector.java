package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.SearchResultPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It sets the presenter field declared on BaseActivity from the given
 * provider.
 */
public final class SearchShopResultActity_MembersInjector implements MembersInjector<SearchShopResultActity> {
  private final Provider<SearchResultPresent> mPresenterProvider;

  public SearchShopResultActity_MembersInjector(Provider<SearchResultPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchShopResultActity> create(Provider<SearchResultPresent> mPresenterProvider) {
    return new SearchShopResultActity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchShopResultActity instance) {
    // A null target is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
