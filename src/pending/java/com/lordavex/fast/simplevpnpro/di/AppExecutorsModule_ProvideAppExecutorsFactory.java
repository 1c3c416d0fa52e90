package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.common.AppExecutors;

import uf.c;

import yf.b;

/**
 * Nothing is cached here. Each get() calls the module's provideAppExecutors again, so any sharing
 * of one instance is up to the module.
 */
public final class AppExecutorsModule_ProvideAppExecutorsFactory implements c {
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
    b.h(executors);
    return executors;
  }
}
