/*
 * Dagger members injector for TransactionMessageFragment. It keeps a provider of the presenter,
 * and injectMembers passes the fragment and that provider to BaseFragment_MembersInjector, which
 * sets mPresenter; create is a static factory for the same object.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.TransctionMessagePresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionMessageFragment_MembersInjector
    implements MembersInjector<TransactionMessageFragment> {
  private final Provider<TransctionMessagePresent> mPresenterProvider;

  public TransactionMessageFragment_MembersInjector(
      Provider<TransctionMessagePresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransactionMessageFragment> create(
      Provider<TransctionMessagePresent> mPresenterProvider) {
    return new TransactionMessageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionMessageFragment instance) {
    // Fails fast with a NullPointerException on a null fragment instead of injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
