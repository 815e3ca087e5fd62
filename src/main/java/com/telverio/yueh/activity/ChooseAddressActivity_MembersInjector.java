/*
 * Sets the presenter on a ChooseAddressActivity from a Provider given at construction.
 * injectMembers rejects a null target and passes the actual assignment to
 * BaseActivity_MembersInjector, so the activity's presenter field comes from the provider every
 * time this injector runs.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.ChooseAddressPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseAddressActivity_MembersInjector implements MembersInjector<ChooseAddressActivity> {
    private final Provider<ChooseAddressPresent> mPresenterProvider;

    public ChooseAddressActivity_MembersInjector(Provider<ChooseAddressPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChooseAddressActivity> create(Provider<ChooseAddressPresent> mPresenterProvider) {
        return new ChooseAddressActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChooseAddressActivity instance) {
        // A null target fails fast with a NullPointerException, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
