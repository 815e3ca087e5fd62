/*
 * Static helper that generated fragment injectors call to set BaseFragment's protected mPresenter,
 * with one provider get() per call.
 */
package com.telverio.yueh.base;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector {

  private BaseFragment_MembersInjector() {}

  public static <T extends BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
