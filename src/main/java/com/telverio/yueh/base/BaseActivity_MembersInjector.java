/*
 * Static helper that generated activity injectors call to set BaseActivity's protected mPresenter,
 * with one provider get() per call.
 */
package com.telverio.yueh.base;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector {

  private BaseActivity_MembersInjector() {}

  public static <T extends BasePresenter> void injectMPresenter(
      BaseActivity<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
