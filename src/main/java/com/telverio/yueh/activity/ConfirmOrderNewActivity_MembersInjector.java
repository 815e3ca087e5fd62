/*
 * Supplies ConfirmOrderNewActivity with its ConfirmOrderPresent: create wraps a presenter
 * provider, and injectMembers passes each activity together with that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.ConfirmOrderPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderNewActivity_MembersInjector implements MembersInjector<ConfirmOrderNewActivity> {
    private final Provider<ConfirmOrderPresent> mPresenterProvider;

    public ConfirmOrderNewActivity_MembersInjector(Provider<ConfirmOrderPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ConfirmOrderNewActivity> create(Provider<ConfirmOrderPresent> mPresenterProvider) {
        return new ConfirmOrderNewActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ConfirmOrderNewActivity instance) {
        // A null activity fails at once with NullPointerException and never reaches the
        // base-activity injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
