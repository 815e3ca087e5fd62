/*
 * Dagger factory for AuthPresent. It keeps the AuthModule and the providers of its two
 * dependencies, and on each get() pulls a RetrofitService and an HttpManager and hands them to the
 * module's provideAuthPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.AuthPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthPresentFactory
        implements Factory<AuthPresent> {
    private final AuthModule module;
    private final Provider<RetrofitService> retrofitServiceProvider;
    private final Provider<HttpManager> httpManagerProvider;

    public AuthModule_ProvideAuthPresentFactory(
            AuthModule module,
            Provider<RetrofitService> retrofitServiceProvider,
            Provider<HttpManager> httpManagerProvider) {
        this.module = module;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.httpManagerProvider = httpManagerProvider;
    }

    @Override
    public AuthPresent get() {
        // Keeps no instance itself: every call queries both providers again (service first, by
        // argument order) and builds a fresh presenter, and a null from the module makes
        // checkNotNull throw a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAuthPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only wraps the constructor and returns the result typed as Factory.
     */
    public static Factory<AuthPresent> create(
            AuthModule module,
            Provider<RetrofitService> retrofitServiceProvider,
            Provider<HttpManager> httpManagerProvider) {
        return new AuthModule_ProvideAuthPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
    }
}
