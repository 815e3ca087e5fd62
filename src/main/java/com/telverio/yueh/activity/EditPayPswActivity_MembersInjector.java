/*
 * Sets the presenter field of an EditPayPswActivity from the given provider, passing the work to
 * BaseActivity_MembersInjector, which sets mPresenter on the base class.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.EditPayPswPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPayPswActivity_MembersInjector implements MembersInjector<EditPayPswActivity> {
  private final Provider<EditPayPswPresent> mPresenterProvider;

  public EditPayPswActivity_MembersInjector(Provider<EditPayPswPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPayPswActivity> create(
      Provider<EditPayPswPresent> mPresenterProvider) {
    return new EditPayPswActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPayPswActivity instance) {
    // Injecting into a null activity fails at once with a NullPointerException instead of at a
    // later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
