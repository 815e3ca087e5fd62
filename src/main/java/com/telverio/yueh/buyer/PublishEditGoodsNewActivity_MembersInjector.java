/*
 * Dagger member injector for PublishEditGoodsNewActivity. It copies a PublishGoodsPresent from the
 * provider into the activity's inherited mPresenter field through the base activity injector.
 */
package com.telverio.yueh.buyer;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishEditGoodsNewActivity_MembersInjector implements MembersInjector<PublishEditGoodsNewActivity> {
  private final Provider<PublishGoodsPresent> mPresenterProvider;

  public PublishEditGoodsNewActivity_MembersInjector(Provider<PublishGoodsPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Each call wraps the given provider in a new, separate injector instance.
   */
  public static MembersInjector<PublishEditGoodsNewActivity> create(Provider<PublishGoodsPresent> mPresenterProvider) {
    return new PublishEditGoodsNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublishEditGoodsNewActivity instance) {
    // A null activity throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
