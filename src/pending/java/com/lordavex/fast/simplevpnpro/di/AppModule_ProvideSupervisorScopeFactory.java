package com.lordavex.fast.simplevpnpro.di;

import qk.c0_2;

import uf.c;

import yf.b;

/**
 * Separate from the coroutine scope factory. Each get() calls provideSupervisorScope on the module
 * and keeps nothing between calls.
 */
public final class AppModule_ProvideSupervisorScopeFactory implements c {
  private final AppModule module;

  public AppModule_ProvideSupervisorScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public c0_2 get() {
    return provideSupervisorScope(module);
  }

  public static AppModule_ProvideSupervisorScopeFactory create(AppModule module) {
    return new AppModule_ProvideSupervisorScopeFactory(module);
  }

  public static c0_2 provideSupervisorScope(AppModule instance) {
    c0_2 scope = instance.provideSupervisorScope();
    b.h(scope);
    return scope;
  }
}
