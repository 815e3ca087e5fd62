/*
 * Members injector for ClassifyFragment. It holds a provider of ClassifyPresent and, on injection,
 * hands the fragment and that provider to BaseFragment_MembersInjector.injectMPresenter, which
 * sets the inherited presenter.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.base.BaseFragment_MembersInjector;
import com.telverio.yueh.dragger.present.ClassifyPresent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyFragment_MembersInjector implements MembersInjector<ClassifyFragment> {
    private final Provider<ClassifyPresent> mPresenterProvider;

    public ClassifyFragment_MembersInjector(Provider<ClassifyPresent> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ClassifyFragment> create(Provider<ClassifyPresent> mPresenterProvider) {
        return new ClassifyFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ClassifyFragment instance) {
        // A null target fails at once with a NullPointerException instead of reaching the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
