/*
 * Dagger factory for EditPayPswPresent. It stores the EditPayPswModule and two dependency
 * providers, and each get() obtains a RetrofitService and an HttpManager and lets the module build
 * the presenter.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.EditPayPswPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPayPswModule_ProvideEditPayPswPresentFactory implements Factory<EditPayPswPresent> {
  private final EditPayPswModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public EditPayPswModule_ProvideEditPayPswPresentFactory(
      EditPayPswModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public EditPayPswPresent get() {
    // Keeps nothing between calls: each get() resolves the service provider, then the HttpManager
    // provider, then calls the module, and a null presenter makes checkNotNull throw
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideEditPayPswPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the instance through the Factory interface.
   */
  public static Factory<EditPayPswPresent> create(
      EditPayPswModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new EditPayPswModule_ProvideEditPayPswPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
