/*
 * Dagger member injector for BuyerInfoActivity. It copies a BuyerPresent from the provider into
 * the activity's inherited mPresenter field through the base activity's injector.
 */
package com.telverio.yueh.buyer;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.BuyerPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyerInfoActivity_MembersInjector implements MembersInjector<BuyerInfoActivity> {
  private final Provider<BuyerPresent> mPresenterProvider;

  public BuyerInfoActivity_MembersInjector(Provider<BuyerPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyerInfoActivity> create(Provider<BuyerPresent> mPresenterProvider) {
    return new BuyerInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyerInfoActivity instance) {
    // A null activity throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
