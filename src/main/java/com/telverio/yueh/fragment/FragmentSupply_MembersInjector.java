/*
 * Sets the MyPublishPresent on a FragmentSupply. create only wraps the given provider in a new
 * injector. injectMembers throws NullPointerException for a null fragment; otherwise it hands the
 * fragment and the provider to the base-fragment injector, which fills the mPresenter field the
 * fragment calls for loading and deleting.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyPublishPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSupply_MembersInjector implements MembersInjector<FragmentSupply> {
  private final Provider<MyPublishPresent> mPresenterProvider;

  public FragmentSupply_MembersInjector(Provider<MyPublishPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSupply> create(Provider<MyPublishPresent> mPresenterProvider) {
    return new FragmentSupply_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSupply instance) {
    if (instance == null) {
      // Failing here stops injection before the base injector touches the fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
