/*
 * Fills the presenter field of WalletPutForwardActivity from a provider by handing it to the
 * base-activity injector. create and the constructor only store the provider, and injectMembers
 * does the work on each call.
 */
package com.telverio.yueh.wallet;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.WalletPutWardPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletPutForwardActivity_MembersInjector implements MembersInjector<WalletPutForwardActivity> {
  private final Provider<WalletPutWardPresent> mPresenterProvider;

  public WalletPutForwardActivity_MembersInjector(
      Provider<WalletPutWardPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletPutForwardActivity> create(
      Provider<WalletPutWardPresent> mPresenterProvider) {
    return new WalletPutForwardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletPutForwardActivity instance) {
    // A null instance fails at once with a clear message instead of failing later inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
