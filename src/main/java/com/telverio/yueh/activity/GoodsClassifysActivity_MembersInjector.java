/*
 * Fills GoodsClassifysActivity's dependencies for Dagger. It holds the GoodsClassifyPresent
 * provider given to its constructor or to create, and on injectMembers passes the activity and
 * that provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.GoodsClassifyPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsClassifysActivity_MembersInjector implements MembersInjector<GoodsClassifysActivity> {
  private final Provider<GoodsClassifyPresent> mPresenterProvider;

  public GoodsClassifysActivity_MembersInjector(Provider<GoodsClassifyPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsClassifysActivity> create(
      Provider<GoodsClassifyPresent> mPresenterProvider) {
    return new GoodsClassifysActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsClassifysActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
