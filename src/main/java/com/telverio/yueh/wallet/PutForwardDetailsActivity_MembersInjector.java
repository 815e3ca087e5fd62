/*
 * Fills the presenter field of a PutForwardDetailsActivity from the Provider it was built with.
 * create and the constructor only store that provider, and each injectMembers call passes the
 * activity and the provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.wallet;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.WalletPutWardDetailsPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutForwardDetailsActivity_MembersInjector implements MembersInjector<PutForwardDetailsActivity> {
    private final Provider<WalletPutWardDetailsPresent> mPresenterProvider;

    public PutForwardDetailsActivity_MembersInjector(Provider<WalletPutWardDetailsPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PutForwardDetailsActivity> create(Provider<WalletPutWardDetailsPresent> mPresenterProvider) {
        return new PutForwardDetailsActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PutForwardDetailsActivity instance) {
        // A null activity fails at once with a NullPointerException and never reaches the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
