/*
 * Supplies EditLoginPwdActivity with its EditLoginPwdPresent: create wraps a presenter provider,
 * and injectMembers passes each activity together with that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.EditLoginPwdPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLoginPwdActivity_MembersInjector implements MembersInjector<EditLoginPwdActivity> {
    private final Provider<EditLoginPwdPresent> mPresenterProvider;

    public EditLoginPwdActivity_MembersInjector(Provider<EditLoginPwdPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EditLoginPwdActivity> create(Provider<EditLoginPwdPresent> mPresenterProvider) {
        return new EditLoginPwdActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EditLoginPwdActivity instance) {
        // A null activity fails at once with NullPointerException and never reaches the
        // base-activity injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
