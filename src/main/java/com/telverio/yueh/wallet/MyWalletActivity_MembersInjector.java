/*
 * Fills the presenter field of a MyWalletActivity from the Provider it was built with. create and
 * the constructor only store that provider, and injectMembers passes the activity and the provider
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.wallet;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.MyWalletPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
    private final Provider<MyWalletPresent> mPresenterProvider;

    public MyWalletActivity_MembersInjector(Provider<MyWalletPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyWalletActivity> create(Provider<MyWalletPresent> mPresenterProvider) {
        return new MyWalletActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyWalletActivity instance) {
        // A null activity fails at once with a NullPointerException and never reaches the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
