/*
 * Fills a MyOrderAllBuyFragment's presenter from a Provider of MyOrderPresent by delegating to
 * BaseFragment_MembersInjector.injectMPresenter. The constructor and create only store the
 * provider, and injectMembers passes it along on every call. A null instance fails at once with a
 * NullPointerException.
 */
package com.telverio.yueh.orderbuy;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderAllBuyFragment_MembersInjector implements MembersInjector<MyOrderAllBuyFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderAllBuyFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderAllBuyFragment> create(
      Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderAllBuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderAllBuyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
