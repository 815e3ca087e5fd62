/*
 * Sets SystemMessageFragment's presenter: injectMembers hands the stored SystemMessagePresent
 * provider to BaseFragment_MembersInjector.injectMPresenter for the given instance. The
 * constructor and create only store the provider, and nothing is resolved until injectMembers
 * runs.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.SystemMessagePresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageFragment_MembersInjector
    implements MembersInjector<SystemMessageFragment> {
  private final Provider<SystemMessagePresent> mPresenterProvider;

  public SystemMessageFragment_MembersInjector(Provider<SystemMessagePresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemMessageFragment> create(
      Provider<SystemMessagePresent> mPresenterProvider) {
    return new SystemMessageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemMessageFragment instance) {
    // Rejects a null instance with NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
