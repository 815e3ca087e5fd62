/*
 * Lets an injection component give FragmentAttendtion its FansPresent from a Provider. create
 * wraps the provider, and injectMembers passes the fragment and the provider on to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.FansPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentAttendtion_MembersInjector
    implements MembersInjector<FragmentAttendtion> {
  private final Provider<FansPresent> mPresenterProvider;

  public FragmentAttendtion_MembersInjector(Provider<FansPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentAttendtion> create(
      Provider<FansPresent> mPresenterProvider) {
    return new FragmentAttendtion_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentAttendtion instance) {
    // A null fragment stops injection with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
