/*
 * Supplies a MyShopActivity with its presenter. create wraps a Provider, and injectMembers passes
 * that provider to BaseActivity_MembersInjector, which sets the inherited mPresenter field.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.MyShopPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShopActivity_MembersInjector implements MembersInjector<MyShopActivity> {
  private final Provider<MyShopPresent> mPresenterProvider;

  public MyShopActivity_MembersInjector(Provider<MyShopPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyShopActivity> create(Provider<MyShopPresent> mPresenterProvider) {
    return new MyShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyShopActivity instance) {
    // A null activity is refused with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
