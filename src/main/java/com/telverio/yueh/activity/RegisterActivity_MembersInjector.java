/*
 * Injects a RegisterActivity by passing its stored RegisterPresent provider to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter is set through the base-class
 * injector.
 */
package com.telverio.yueh.activity;

import com.telverio.yueh.base.BaseActivity_MembersInjector;
import com.telverio.yueh.dragger.present.RegisterPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<RegisterPresent> mPresenterProvider;

    public RegisterActivity_MembersInjector(Provider<RegisterPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that only wraps the given provider in a new injector.
     */
    public static MembersInjector<RegisterActivity> create(Provider<RegisterPresent> mPresenterProvider) {
        return new RegisterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        // A null target fails fast with NullPointerException and never reaches the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
