/*
 * Fills the presenter into MyOrderRetunGoodsBuyFragment. The Provider given to create or the
 * constructor is kept, and injectMembers passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter, so the presenter comes from that provider.
 */
package com.telverio.yueh.orderbuy;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderRetunGoodsBuyFragment_MembersInjector
    implements MembersInjector<MyOrderRetunGoodsBuyFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderRetunGoodsBuyFragment_MembersInjector(
      Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderRetunGoodsBuyFragment> create(
      Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderRetunGoodsBuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderRetunGoodsBuyFragment instance) {
    // A null fragment fails at once with an explicit message instead of failing later inside the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
