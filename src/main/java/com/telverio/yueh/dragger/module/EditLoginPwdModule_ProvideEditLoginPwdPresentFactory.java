/*
 * Dagger factory for EditLoginPwdPresent. It holds the EditLoginPwdModule and providers for
 * RetrofitService and HttpManager, and get() resolves both and passes them to
 * provideEditLoginPwdPresent.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.EditLoginPwdPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditLoginPwdModule_ProvideEditLoginPwdPresentFactory implements Factory<EditLoginPwdPresent> {
  private final EditLoginPwdModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public EditLoginPwdModule_ProvideEditLoginPwdPresentFactory(
      EditLoginPwdModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public EditLoginPwdPresent get() {
    // The factory holds no instance, so every get() re-asks both providers in argument order and
    // calls the module again; a null from the module makes checkNotNull throw NullPointerException
    // with this text.
    return Preconditions.checkNotNull(
        module.provideEditLoginPwdPresent(retrofitServiceProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the new object typed as Factory.
   */
  public static Factory<EditLoginPwdPresent> create(
      EditLoginPwdModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new EditLoginPwdModule_ProvideEditLoginPwdPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
