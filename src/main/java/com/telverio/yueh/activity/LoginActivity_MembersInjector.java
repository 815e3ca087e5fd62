/*
 * Dagger members injector for LoginActivity. It holds the presenter provider and, in
 * injectMembers, hands it to the base activity's injector to set mPresenter, throwing
 * NullPointerException for a null instance.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.LoginPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresent> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresent> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base helper because mPresenter is inherited from BaseActivity rather than
    // declared here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
