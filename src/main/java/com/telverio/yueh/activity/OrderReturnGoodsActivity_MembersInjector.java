/*
 * Injects the presenter into an OrderReturnGoodsActivity: the injector holds a Provider of
 * OrderReturnGoodsPresent and, in injectMembers, passes it to BaseActivity_MembersInjector, which
 * sets the inherited mPresenter field.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.OrderReturnGoodsPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderReturnGoodsActivity_MembersInjector implements MembersInjector<OrderReturnGoodsActivity> {
  private final Provider<OrderReturnGoodsPresent> mPresenterProvider;

  public OrderReturnGoodsActivity_MembersInjector(
      Provider<OrderReturnGoodsPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderReturnGoodsActivity> create(
      Provider<OrderReturnGoodsPresent> mPresenterProvider) {
    return new OrderReturnGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderReturnGoodsActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
