/*
 * Injects the HomePresent presenter into a TodayGoodsActivity. The provider is stored once by the
 * constructor or create. Each injectMembers call hands the activity and provider to
 * BaseActivity_MembersInjector, which sets the inherited presenter field.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.HomePresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayGoodsActivity_MembersInjector implements MembersInjector<TodayGoodsActivity> {
  private final Provider<HomePresent> mPresenterProvider;

  public TodayGoodsActivity_MembersInjector(Provider<HomePresent> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TodayGoodsActivity> create(
      Provider<HomePresent> mPresenterProvider) {  
      return new TodayGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TodayGoodsActivity instance) {  
    // A null activity is rejected before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
