/*
 * Dagger member injector for BuyerFragment. It puts a BuyerPresent from the provider into the
 * fragment's inherited mPresenter field by delegating to the base fragment's injector.
 */
package com.telverio.yueh.buyer;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.BuyerPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyerFragment_MembersInjector implements MembersInjector<BuyerFragment> {
  private final Provider<BuyerPresent> mPresenterProvider;

  public BuyerFragment_MembersInjector(Provider<BuyerPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyerFragment> create(Provider<BuyerPresent> mPresenterProvider) {
    return new BuyerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyerFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
