/*
 * Supplies an AppDatabase to Dagger. Each get() call takes a Context from contextProvider and
 * passes it to AppModule.provideAppDatabase through the static proxy. This class caches nothing,
 * so whether callers share one database depends on the module or on the component's scoping.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /**
   * Static path that needs no factory instance. Preconditions.checkNotNull throws a
   * NullPointerException with the given message if the module returns null.
   */
  public static AppDatabase proxyProvideAppDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
