/*
 * Supplies a HotGoodsActivity with its home presenter by passing the instance and a Provider to
 * the shared BaseActivity injector; a null instance throws NullPointerException first.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.HomePresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotGoodsActivity_MembersInjector implements MembersInjector<HotGoodsActivity> {
  private final Provider<HomePresent> mPresenterProvider;

  public HotGoodsActivity_MembersInjector(Provider<HomePresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotGoodsActivity> create(
      Provider<HomePresent> mPresenterProvider) {
    return new HotGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotGoodsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector sets mPresenter, which HotGoodsActivity calls in initView.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
