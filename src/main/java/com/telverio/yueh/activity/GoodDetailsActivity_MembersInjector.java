/*
 * Injects GoodDetailsActivity's presenter by holding a GoodsDetailPresent provider and, on
 * injectMembers, passing the activity and that provider to the base activity's presenter injection
 * after a null instance has been rejected.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.GoodsDetailPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodDetailsActivity_MembersInjector implements MembersInjector<GoodDetailsActivity> {
  private final Provider<GoodsDetailPresent> mPresenterProvider;

  public GoodDetailsActivity_MembersInjector(Provider<GoodsDetailPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodDetailsActivity> create(
      Provider<GoodsDetailPresent> mPresenterProvider) {
    return new GoodDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodDetailsActivity instance) {
    // A null instance throws a NullPointerException at once rather than reaching the base
    // activity's presenter injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
