/*
 * Dagger members injector for MyOrderWaitPaySellFragment. It keeps a Provider of MyOrderPresent,
 * and injectMembers hands that provider to BaseFragment_MembersInjector to set the fragment's
 * mPresenter.
 */
package com.telverio.yueh.ordersell;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.MyOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderWaitPaySellFragment_MembersInjector
        implements MembersInjector<MyOrderWaitPaySellFragment> {
    private final Provider<MyOrderPresent> mPresenterProvider;

    public MyOrderWaitPaySellFragment_MembersInjector(Provider<MyOrderPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyOrderWaitPaySellFragment> create(
            Provider<MyOrderPresent> mPresenterProvider) {
        return new MyOrderWaitPaySellFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyOrderWaitPaySellFragment instance) {
        // A null fragment is rejected before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
