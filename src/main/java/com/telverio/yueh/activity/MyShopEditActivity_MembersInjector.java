package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.MyShopEditPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter inherited from BaseActivity, taking it from the provider.
 */
public final class MyShopEditActivity_MembersInjector implements MembersInjector<MyShopEditActivity> {
  private final Provider<MyShopEditPresent> mPresenterProvider;

  public MyShopEditActivity_MembersInjector(Provider<MyShopEditPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyShopEditActivity> create(Provider<MyShopEditPresent> mPresenterProvider) {
    return new MyShopEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyShopEditActivity instance) {
    // Rejects a null target with an exception, so injection never silently does nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
