/*
 * Adapts APIModule.youboraRetrofit to a Dagger Factory. It keeps the module and three providers,
 * and each get() reads the current values from the providers and passes them to the module method.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class APIModule_ProvideYouboraRetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public APIModule_ProvideYouboraRetrofitFactory(APIModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here; every get() runs youboraRetrofit again, which builds a new
    // OkHttpClient and Retrofit.
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    return provideYouboraRetrofit(module, loggingInterceptorProvider.get(), gsonProvider.get(), resourceProvider.get());
  }

  public static APIModule_ProvideYouboraRetrofitFactory create(
      APIModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProvider) {
    return new APIModule_ProvideYouboraRetrofitFactory(module, loggingInterceptorProvider, gsonProvider, resourceProvider);
  }

  public static Retrofit provideYouboraRetrofit(APIModule instance,
      HttpLoggingInterceptor loggingInterceptor, Gson gson, ResourceProvider resourceProvider) {
    // The static form lets callers pass the module and arguments directly; a null return from
    // youboraRetrofit becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.youboraRetrofit(loggingInterceptor, gson, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
