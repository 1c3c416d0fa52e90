/*
 * Dagger factory for RetrofitDatabase. create() wraps the module and a Context provider, and get()
 * resolves the context and passes it to the static provideDb. provideDb calls the module and
 * passes the result through checkNotNullFromProvides, so a null database throws
 * NullPointerException instead of entering the graph. Because provideDb is static, the module
 * method can be called without a factory instance.
 */
package com.lordavex.retrofit_fabric.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;

/**
 * Calls RetrofitDbModule.provideDb on every get(); the graph scopes it where one instance is wanted.
 */
public final class RetrofitDbModule_ProvideDbFactory implements Factory<RetrofitDatabase> {
  private final RetrofitDbModule module;

  private final Provider<Context> contextProvider;

  public RetrofitDbModule_ProvideDbFactory(RetrofitDbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitDatabase get() {
    return provideDb(module, contextProvider.get());
  }

  public static RetrofitDbModule_ProvideDbFactory create(RetrofitDbModule module, Provider<Context> contextProvider) {
    return new RetrofitDbModule_ProvideDbFactory(module, contextProvider);
  }

  public static RetrofitDatabase provideDb(RetrofitDbModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
