/*
 * Supplies AppExecutors by calling the module's provideAppExecutors. That method takes no inputs,
 * so the only dependency is the module. Each call to get asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.common.AppExecutors;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppExecutorsModule_ProvideAppExecutorsFactory implements Factory {
  private final AppExecutorsModule module;

  public AppExecutorsModule_ProvideAppExecutorsFactory(AppExecutorsModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideAppExecutors(module);
  }

  public static AppExecutorsModule_ProvideAppExecutorsFactory create(AppExecutorsModule module) {
    return new AppExecutorsModule_ProvideAppExecutorsFactory(module);
  }

  public static AppExecutors provideAppExecutors(AppExecutorsModule instance) {
    AppExecutors executors = instance.provideAppExecutors();
    // A null result from the module becomes a NullPointerException here rather than reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(executors);
    return executors;
  }
}
