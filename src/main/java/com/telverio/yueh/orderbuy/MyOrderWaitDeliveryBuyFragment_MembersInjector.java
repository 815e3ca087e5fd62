/*
 * Dagger members injector that gives a MyOrderWaitDeliveryBuyFragment its presenter: it keeps a
 * Provider of MyOrderPresent and hands it to BaseFragment_MembersInjector.injectMPresenter, which
 * sets the inherited mPresenter field.
 */
package com.telverio.yueh.orderbuy;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitDeliveryBuyFragment_MembersInjector
    implements MembersInjector<MyOrderWaitDeliveryBuyFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderWaitDeliveryBuyFragment_MembersInjector(
      Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderWaitDeliveryBuyFragment> create(
      Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderWaitDeliveryBuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderWaitDeliveryBuyFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of being passed on to the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
