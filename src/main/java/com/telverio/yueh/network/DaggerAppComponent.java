/*
 * Implements AppComponent by wiring AppModule provider methods into Provider fields once, at
 * construction through Builder.build(), and each getter just calls its provider's get(). The
 * Context, Gson, Retrofit and HttpManager providers are wrapped in DoubleCheck, so each object is
 * created on its first request and the same instance is returned afterwards. The base URL, logging
 * interceptor and OkHttpClient providers are plain factories that only feed the Retrofit chain.
 */
package com.telverio.yueh.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<String> provideBaseUrlProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<HttpManager> provideHttpHelperProvider;

  private Provider<Context> provideContextProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the logging interceptor provider must exist before the OkHttpClient
   * factory takes it, and both the base URL and client providers must exist before the Retrofit
   * factory takes them, or those factories would hold null providers.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    this.provideBaseUrlProvider = AppModule_ProvideBaseUrlFactory.create(builder.appModule);
    this.provideHttpLoggingInterceptorProvider =
        AppModule_ProvideHttpLoggingInterceptorFactory.create(builder.appModule);
    // This provider is not wrapped in DoubleCheck and caches nothing; the client reached through
    // getRetrofit() is the one captured when the DoubleCheck-held Retrofit was first built.
    this.provideOkHttpClientProvider =
        AppModule_ProvideOkHttpClientFactory.create(
            builder.appModule, provideHttpLoggingInterceptorProvider);
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                builder.appModule, provideBaseUrlProvider, provideOkHttpClientProvider));
    this.provideHttpHelperProvider =
        DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public HttpManager getHttpHelper() {
    return provideHttpHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when appModule(...) was never called; a null module is
     * already rejected inside appModule() by checkNotNull.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
