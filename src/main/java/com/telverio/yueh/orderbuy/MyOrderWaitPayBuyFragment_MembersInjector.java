/*
 * Dagger members injector that fills the fragment's presenter from the given provider, handing the
 * work to the base fragment's injector.
 */
package com.telverio.yueh.orderbuy;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitPayBuyFragment_MembersInjector implements MembersInjector<MyOrderWaitPayBuyFragment> {
    private final Provider<MyOrderPresent> mPresenterProvider;

  public MyOrderWaitPayBuyFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderWaitPayBuyFragment> create(Provider<MyOrderPresent> mPresenterProvider) {
      return new MyOrderWaitPayBuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderWaitPayBuyFragment instance) {
     // A null target is refused before any injection.
     if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // The presenter is the only member set; it lives in BaseFragment, so that class's injector
    // assigns it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
