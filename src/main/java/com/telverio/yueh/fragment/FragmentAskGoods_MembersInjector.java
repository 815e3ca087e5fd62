/*
 * Lets an injection component give FragmentAskGoods its MyPublishPresent from a Provider. create
 * wraps the provider, and injectMembers passes the fragment and the provider on to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyPublishPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentAskGoods_MembersInjector
    implements MembersInjector<FragmentAskGoods> {
  private final Provider<MyPublishPresent> mPresenterProvider;

  public FragmentAskGoods_MembersInjector(Provider<MyPublishPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentAskGoods> create(
      Provider<MyPublishPresent> mPresenterProvider) {
    return new FragmentAskGoods_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentAskGoods instance) {
    // Throws on a null fragment so nothing is injected into a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
