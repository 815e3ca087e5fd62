/*
 * Injects the filter presenter into a GoodsFilterActivity by passing the instance and a Provider
 * to the shared BaseActivity injector.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.GoodsFilterPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsFilterActivity_MembersInjector
    implements MembersInjector<GoodsFilterActivity> {
  private final Provider<GoodsFilterPresent> mPresenterProvider;

  public GoodsFilterActivity_MembersInjector(Provider<GoodsFilterPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsFilterActivity> create(
      Provider<GoodsFilterPresent> mPresenterProvider) {
    return new GoodsFilterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsFilterActivity instance) {
    // A null target is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
