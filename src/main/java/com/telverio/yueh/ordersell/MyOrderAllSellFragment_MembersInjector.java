/*
 * Injects the presenter into MyOrderAllSellFragment by handing its provider to the base fragment's
 * injector, which fills the mPresenter field. A null instance is rejected with a
 * NullPointerException.
 */
package com.telverio.yueh.ordersell;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderAllSellFragment_MembersInjector implements MembersInjector<MyOrderAllSellFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderAllSellFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderAllSellFragment> create(
      Provider<MyOrderPresent> mPresenterProvider) {
    return new MyOrderAllSellFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderAllSellFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field assignment itself is delegated to BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
