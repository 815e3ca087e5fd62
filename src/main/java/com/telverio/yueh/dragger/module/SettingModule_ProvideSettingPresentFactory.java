/*
 * Produces SettingPresent instances by calling SettingModule.provideSettingPresent with a
 * RetrofitService and an HttpManager drawn from the stored providers. Construction, directly or
 * through create, only records the module and providers; get() does the resolving.
 */
package com.telverio.yueh.dragger.module;

import com.telverio.yueh.dragger.present.SettingPresent;
import com.telverio.yueh.network.HttpManager;
import com.telverio.yueh.network.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingPresentFactory implements Factory<SettingPresent> {
  private final SettingModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SettingModule_ProvideSettingPresentFactory(SettingModule module,
      Provider<RetrofitService> retrofitServiceProvider, Provider<HttpManager> httpManagerProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SettingPresent get() {
    // Each get() asks both providers again and reruns the module method, so no presenter is held
    // by this factory. If the module returns null, checkNotNull throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideSettingPresent(retrofitServiceProvider.get(), httpManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresent> create(SettingModule module,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new SettingModule_ProvideSettingPresentFactory(module, retrofitServiceProvider, httpManagerProvider);
  }
}
