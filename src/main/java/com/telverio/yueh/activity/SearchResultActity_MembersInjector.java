/*
 * Puts the presenter into a SearchResultActity by passing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. The injection logic for mPresenter therefore
 * lives with the base class; a null target is rejected first.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.SearchResultPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActity_MembersInjector implements MembersInjector<SearchResultActity> {
  private final Provider<SearchResultPresent> mPresenterProvider;

  public SearchResultActity_MembersInjector(Provider<SearchResultPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultActity> create(Provider<SearchResultPresent> mPresenterProvider) {
    return new SearchResultActity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultActity instance) {
    // A null activity fails fast with NullPointerException, so the provider is never read in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
