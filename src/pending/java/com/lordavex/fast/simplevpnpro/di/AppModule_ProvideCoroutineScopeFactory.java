package com.lordavex.fast.simplevpnpro.di;

import qk.c0_2;

import uf.c;

import yf.b;

/**
 * Every get() asks the module again; this class holds no scope of its own between calls.
 */
public final class AppModule_ProvideCoroutineScopeFactory implements c {
  private final AppModule module;

  public AppModule_ProvideCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public c0_2 get() {
    return provideCoroutineScope(module);
  }

  public static AppModule_ProvideCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineScopeFactory(module);
  }

  public static c0_2 provideCoroutineScope(AppModule instance) {
    c0_2 scope = instance.provideCoroutineScope();
    b.h(scope);
    return scope;
  }
}
