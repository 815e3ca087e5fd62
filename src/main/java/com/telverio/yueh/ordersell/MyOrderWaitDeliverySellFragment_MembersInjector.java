/*
 * Supplies MyOrderWaitDeliverySellFragment with its presenter. It keeps the presenter Provider it
 * was built with; create is a factory for it. injectMembers throws NullPointerException on a null
 * fragment and otherwise hands the provider to BaseFragment_MembersInjector.injectMPresenter,
 * which sets the presenter field.
 */
package com.telverio.yueh.ordersell;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitDeliverySellFragment_MembersInjector
implements MembersInjector<MyOrderWaitDeliverySellFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderWaitDeliverySellFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderWaitDeliverySellFragment> create(Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderWaitDeliverySellFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderWaitDeliverySellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
