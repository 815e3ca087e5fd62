/*
 * Supplies a ShopCartActivity with its ShopCartPresent presenter through Dagger's MembersInjector
 * contract. create wraps the given provider in a new injector. injectMembers rejects a null
 * activity, then passes the activity and the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.ShopCartPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCartActivity_MembersInjector implements MembersInjector<ShopCartActivity> {
  private final Provider<ShopCartPresent> mPresenterProvider;

  public ShopCartActivity_MembersInjector(Provider<ShopCartPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopCartActivity> create(
      Provider<ShopCartPresent> mPresenterProvider) {
    return new ShopCartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopCartActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
