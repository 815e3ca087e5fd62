/*
 * Injects the SubmitOrderPresent presenter into a SubmitOrderPayActivity. The constructor and
 * create only store the provider. injectMembers does the work on each call by passing the activity
 * and that provider to BaseActivity_MembersInjector, which fills the presenter field the activity
 * inherits.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.SubmitOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitOrderPayActivity_MembersInjector implements MembersInjector<SubmitOrderPayActivity> {
  private final Provider<SubmitOrderPresent> mPresenterProvider;

  public SubmitOrderPayActivity_MembersInjector(Provider<SubmitOrderPresent> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubmitOrderPayActivity> create(
      Provider<SubmitOrderPresent> mPresenterProvider) {  
      return new SubmitOrderPayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubmitOrderPayActivity instance) {  
    // A null activity fails here with a clear message instead of reaching the shared base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
