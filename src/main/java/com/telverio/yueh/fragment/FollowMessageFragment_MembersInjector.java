/*
 * Lets an injection component fill FollowMessageFragment's presenter from a Provider of
 * FollowMessagePresent. create wraps the provider, and injectMembers passes the fragment and the
 * provider on to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.FollowMessagePresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowMessageFragment_MembersInjector
    implements MembersInjector<FollowMessageFragment> {
  private final Provider<FollowMessagePresent> mPresenterProvider;

  public FollowMessageFragment_MembersInjector(Provider<FollowMessagePresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowMessageFragment> create(
      Provider<FollowMessagePresent> mPresenterProvider) {
    return new FollowMessageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowMessageFragment instance) {
    // A null fragment is rejected with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
