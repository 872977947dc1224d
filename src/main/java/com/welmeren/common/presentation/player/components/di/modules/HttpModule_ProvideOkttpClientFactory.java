/*
 * Builds the OkHttp client from HttpModule, taking the logging interceptor from an injected
 * provider at the moment get() runs rather than at construction.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideOkttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public HttpModule_ProvideOkttpClientFactory(
      HttpModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is read on each call. In the component that provider is memoized,
    // so every client built here shares one interceptor.
    return provideOkttpClient(module, loggingInterceptorProvider.get());
  }

  public static HttpModule_ProvideOkttpClientFactory create(
      HttpModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new HttpModule_ProvideOkttpClientFactory(module, loggingInterceptorProvider);
  }

  /**
   * A null from createOkHttpClient becomes a NullPointerException with the message below instead
   * of a null client reaching the DRM callback.
   */
  public static OkHttpClient provideOkttpClient(HttpModule module, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(
        module.createOkHttpClient(loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
