/*
 * Injects a SearchActity by passing its stored SearchPresent provider to
 * BaseActivity_MembersInjector.injectMPresenter; create is a static factory that just wraps the
 * provider.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.SearchPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActity_MembersInjector implements MembersInjector<SearchActity> {
  private final Provider<SearchPresent> mPresenterProvider;

  public SearchActity_MembersInjector(Provider<SearchPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchActity> create(Provider<SearchPresent> mPresenterProvider) {
    return new SearchActity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActity instance) {
    // A null target is rejected with NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
