/*
 * Injects ForGetPwdActivity's presenter by holding an EditLoginPwdPresent provider and, on
 * injectMembers, passing the activity and that provider to the base activity's presenter injection
 * once a null instance has been rejected.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForGetPwdActivity_MembersInjector implements MembersInjector<ForGetPwdActivity> {
  private final Provider<EditLoginPwdPresent> mPresenterProvider;

  public ForGetPwdActivity_MembersInjector(Provider<EditLoginPwdPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForGetPwdActivity> create(
      Provider<EditLoginPwdPresent> mPresenterProvider) {
    return new ForGetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForGetPwdActivity instance) {
    // Rejects a null target with a NullPointerException before delegating, so the failure shows up
    // at the injection call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
