/*
 * Fills the presenter field of a BankCardListActivity from the Provider it was built with. create
 * and the constructor only store that provider, and injectMembers passes the activity and the
 * provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.wallet;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.BankPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardListActivity_MembersInjector implements MembersInjector<BankCardListActivity> {
    private final Provider<BankPresent> mPresenterProvider;

    public BankCardListActivity_MembersInjector(Provider<BankPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BankCardListActivity> create(Provider<BankPresent> mPresenterProvider) {
        return new BankCardListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BankCardListActivity instance) {
        // A null activity fails at once with a NullPointerException and never reaches the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
