/*
 * Supplies a RootShell built from a Context. get takes the Context from contextProvider and passes
 * it to the module's provideRootShell. Each call asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import wireguard.RootShell;

public final class WireguardModule_ProvideRootShellFactory implements Factory {
  private final WireguardModule module;

  private final Provider contextProvider;

  public WireguardModule_ProvideRootShellFactory(WireguardModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RootShell get() {
    // The cast assumes contextProvider yields a Context. Any other value fails with
    // ClassCastException.
    return provideRootShell(module, (Context) contextProvider.get());
  }

  public static WireguardModule_ProvideRootShellFactory create(WireguardModule module,
      Provider contextProvider) {
    return new WireguardModule_ProvideRootShellFactory(module, contextProvider);
  }

  public static RootShell provideRootShell(WireguardModule instance, Context context) {
    RootShell rootShell = instance.provideRootShell(context);
    // A null RootShell from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(rootShell);
    return rootShell;
  }
}
