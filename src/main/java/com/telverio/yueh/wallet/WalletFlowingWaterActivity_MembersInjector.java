/*
 * Sets the presenter on a WalletFlowingWaterActivity by handing its Provider to
 * BaseActivity_MembersInjector.injectMPresenter; create is a static factory for the same object.
 */
package com.telverio.yueh.wallet;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.WalletFollowWaterPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFlowingWaterActivity_MembersInjector implements MembersInjector<WalletFlowingWaterActivity> {
  /**
   * Passed unchanged to injectMPresenter on each injection.
   */
  private final Provider<WalletFollowWaterPresent> mPresenterProvider;

  public WalletFlowingWaterActivity_MembersInjector(Provider<WalletFollowWaterPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletFlowingWaterActivity> create(Provider<WalletFollowWaterPresent> mPresenterProvider) {
    return new WalletFlowingWaterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletFlowingWaterActivity instance) {
    // A null target is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
