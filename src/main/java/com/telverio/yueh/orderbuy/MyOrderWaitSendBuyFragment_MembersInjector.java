/*
 * Supplies the presenter to MyOrderWaitSendBuyFragment by handing the stored provider to the base
 * fragment's injector. The constructor and create only keep the provider. injectMembers does the
 * work and throws NullPointerException for a null fragment.
 */
package com.telverio.yueh.orderbuy;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitSendBuyFragment_MembersInjector implements MembersInjector<MyOrderWaitSendBuyFragment> {
  private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderWaitSendBuyFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderWaitSendBuyFragment> create(Provider<MyOrderPresent> mPresenterProvider) {  
      return new MyOrderWaitSendBuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderWaitSendBuyFragment instance) {  
   if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is inherited from BaseFragment, so the base fragment's injector sets it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
