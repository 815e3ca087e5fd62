/*
 * Sets the FansPresent on a FragmentFans. create only wraps the given provider in a new injector.
 * injectMembers throws NullPointerException for a null fragment; otherwise it hands the fragment
 * and the provider to the base-fragment injector, which fills the mPresenter field the fragment
 * uses.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.FansPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFans_MembersInjector implements MembersInjector<FragmentFans> {
  private final Provider<FansPresent> mPresenterProvider;

  public FragmentFans_MembersInjector(Provider<FansPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentFans> create(Provider<FansPresent> mPresenterProvider) {
    return new FragmentFans_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentFans instance) {
    if (instance == null) {
      // Failing here stops injection before the base injector touches the fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
