/*
 * Dagger members injector for the fragment: it keeps a presenter provider and, on injectMembers,
 * hands the instance to BaseFragment_MembersInjector, which sets mPresenter; a null instance
 * throws NullPointerException.
 */
package com.telverio.yueh.ordersell;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitSendSellFragment_MembersInjector implements MembersInjector<MyOrderWaitSendSellFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderWaitSendSellFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderWaitSendSellFragment> create(Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderWaitSendSellFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderWaitSendSellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
