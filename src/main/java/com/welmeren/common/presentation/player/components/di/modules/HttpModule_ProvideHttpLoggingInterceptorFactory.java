/*
 * Turns HttpModule.createLoggingInterceptor into a provider. Both get() and the static method call
 * the module on every call, and a null result throws a NullPointerException carrying the message
 * below. Reuse of one interceptor comes only from the caller wrapping this factory in DoubleCheck.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideHttpLoggingInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static HttpModule_ProvideHttpLoggingInterceptorFactory create(HttpModule module) {
    return new HttpModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpModule module) {
    return Preconditions.checkNotNull(
        module.createLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
