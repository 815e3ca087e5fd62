/*
 * Supplies the presenter for MyOrderRetunGoodsSellFragment from a Dagger Provider. injectMembers
 * throws NullPointerException for a null fragment, then passes the fragment and the provider to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the mPresenter field. create is a
 * static factory for the same injector.
 */
package com.telverio.yueh.ordersell;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderRetunGoodsSellFragment_MembersInjector implements MembersInjector<MyOrderRetunGoodsSellFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderRetunGoodsSellFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderRetunGoodsSellFragment> create(
      Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderRetunGoodsSellFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderRetunGoodsSellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
