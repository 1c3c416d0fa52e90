package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import hh.a_2;

import uf.c;

import wd.b;

/**
 * Takes a rootShell of type b, the type WireguardModule_ProvideRootShellFactory returns. Nothing
 * is cached, so each get() resolves both providers again.
 */
public final class WireguardModule_ProvideModuleLoaderFactory implements c {
  private final WireguardModule module;

  private final a_2 contextProvider;

  private final a_2 rootShellProvider;

  public WireguardModule_ProvideModuleLoaderFactory(WireguardModule module,
      a_2 contextProvider, a_2 rootShellProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rootShellProvider = rootShellProvider;
  }

  @Override
  public wd.a_2 get() {
    // The context provider is called before the root shell provider, since Java evaluates
    // arguments left to right.
    return provideModuleLoader(module, (Context) contextProvider.get(), (b) rootShellProvider.get());
  }

  public static WireguardModule_ProvideModuleLoaderFactory create(WireguardModule module,
      a_2 contextProvider, a_2 rootShellProvider) {
    return new WireguardModule_ProvideModuleLoaderFactory(module, contextProvider, rootShellProvider);
  }

  public static wd.a_2 provideModuleLoader(WireguardModule instance,
      Context context, b rootShell) {
    wd.a_2 loader = instance.provideModuleLoader(context, rootShell);
    yf.b.h(loader);
    return loader;
  }
}
