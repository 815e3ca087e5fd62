/*
 * Supplies a BrandActivity with its BrandPresent. The provider from the constructor or from create
 * is kept, and injectMembers hands it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.BrandPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandActivity_MembersInjector implements MembersInjector<BrandActivity> {
  private final Provider<BrandPresent> mPresenterProvider;

  public BrandActivity_MembersInjector(Provider<BrandPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrandActivity> create(Provider<BrandPresent> mPresenterProvider) {
    return new BrandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrandActivity instance) {
    // Rejects a null activity with NullPointerException, so the delegate below never receives
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
