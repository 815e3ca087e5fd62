/*
 * Dagger member injector for PublishGoodsNewActivity. It copies a PublishGoodsPresent from the
 * provider into the activity's inherited mPresenter field through the base activity injector.
 */
package com.telverio.yueh.buyer;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishGoodsNewActivity_MembersInjector implements MembersInjector<PublishGoodsNewActivity> {
  private final Provider<PublishGoodsPresent> mPresenterProvider;

  public PublishGoodsNewActivity_MembersInjector(Provider<PublishGoodsPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Each call wraps the given provider in a new, separate injector instance.
   */
  public static MembersInjector<PublishGoodsNewActivity> create(Provider<PublishGoodsPresent> mPresenterProvider) {
    return new PublishGoodsNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublishGoodsNewActivity instance) {
    // A null activity throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
