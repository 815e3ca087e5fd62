/*
 * Fills the presenter into EditUserInfoActivity: it keeps a provider of EditUserInfoPresent, and
 * injectMembers passes the instance and the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.EditUserInfoPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoActivity_MembersInjector implements MembersInjector<EditUserInfoActivity> {
  private final Provider<EditUserInfoPresent> mPresenterProvider;

  public EditUserInfoActivity_MembersInjector(Provider<EditUserInfoPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A factory that does the same as the constructor.
   */
  public static MembersInjector<EditUserInfoActivity> create(
      Provider<EditUserInfoPresent> mPresenterProvider) {
    return new EditUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditUserInfoActivity instance) {
    // A null instance fails with this message before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
