package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import hh.a_2;

import uf.c;

import wd.b;

/**
 * Each get() calls the module again and keeps nothing here. Whether the module loader and tools
 * installer share one root shell depends on how the graph scopes this factory.
 */
public final class WireguardModule_ProvideRootShellFactory implements c {
  private final WireguardModule module;

  private final a_2 contextProvider;

  public WireguardModule_ProvideRootShellFactory(WireguardModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public b get() {
    return provideRootShell(module, (Context) contextProvider.get());
  }

  public static WireguardModule_ProvideRootShellFactory create(WireguardModule module,
      a_2 contextProvider) {
    return new WireguardModule_ProvideRootShellFactory(module, contextProvider);
  }

  public static b provideRootShell(WireguardModule instance, Context context) {
    b rootShell = instance.provideRootShell(context);
    yf.b.h(rootShell);
    return rootShell;
  }
}
