/*
 * Sets the presenter on a ConfirmOrderActivity from a Provider given at construction.
 * injectMembers rejects a null target and passes the actual assignment to
 * BaseActivity_MembersInjector. ConfirmOrderActivity's initInjector reaches this code through the
 * generated component.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
    private final Provider<ConfirmOrderPresent> mPresenterProvider;

    public ConfirmOrderActivity_MembersInjector(Provider<ConfirmOrderPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ConfirmOrderActivity> create(Provider<ConfirmOrderPresent> mPresenterProvider) {
        return new ConfirmOrderActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ConfirmOrderActivity instance) {
        // A null target fails fast with a NullPointerException, and no presenter is requested from
        // the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
