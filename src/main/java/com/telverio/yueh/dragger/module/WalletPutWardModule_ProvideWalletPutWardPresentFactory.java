/*
 * Dagger factory that builds a WalletPutWardPresent on demand. It pulls a RetrofitService and an
 * HttpManager from their providers and passes them to the module's provider method. The factory
 * holds no presenter itself, so each get() call asks the module for a new one. create() is a
 * static alternative to the constructor.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.WalletPutWardPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletPutWardModule_ProvideWalletPutWardPresentFactory
        implements Factory<WalletPutWardPresent> {
    private final WalletPutWardModule module;

    private final Provider<RetrofitService> retrofitServiceProvider;

    private final Provider<HttpManager> httpManagerProvider;

    public WalletPutWardModule_ProvideWalletPutWardPresentFactory(
            WalletPutWardModule module,
            Provider<RetrofitService> retrofitServiceProvider,
            Provider<HttpManager> httpManagerProvider) {
        this.module = module;
        this.retrofitServiceProvider = retrofitServiceProvider;
        this.httpManagerProvider = httpManagerProvider;
    }

    @Override
    public WalletPutWardPresent get() {
        // Providers are resolved at call time, not at construction. If the module returns a null
        // presenter, a NullPointerException with this message is thrown instead of null being
        // returned.
        return Preconditions.checkNotNull(
                module.provideWalletPutWardPresent(
                        retrofitServiceProvider.get(), httpManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WalletPutWardPresent> create(
            WalletPutWardModule module,
            Provider<RetrofitService> retrofitServiceProvider,
            Provider<HttpManager> httpManagerProvider) {
        return new WalletPutWardModule_ProvideWalletPutWardPresentFactory(
                module, retrofitServiceProvider, httpManagerProvider);
    }
}
