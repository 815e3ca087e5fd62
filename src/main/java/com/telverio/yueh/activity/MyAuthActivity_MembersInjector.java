/*
 * Dagger members injector for MyAuthActivity: it holds the presenter provider and passes it to the
 * base activity's injector, which sets mPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.AuthPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAuthActivity_MembersInjector implements MembersInjector<MyAuthActivity> {
  private final Provider<AuthPresent> mPresenterProvider;

  public MyAuthActivity_MembersInjector(Provider<AuthPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAuthActivity> create(Provider<AuthPresent> mPresenterProvider) {
    return new MyAuthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAuthActivity instance) {
    // A null target fails at once with a message instead of a later unexplained
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
