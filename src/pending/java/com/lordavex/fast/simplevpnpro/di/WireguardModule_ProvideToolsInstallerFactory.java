package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import hh.a_2;

import uf.c;

import wd.b;
import wd.d;

/**
 * Takes the same rootShell type b as the module loader factory. Each get() resolves the context,
 * then the root shell, and calls the module again with no caching.
 */
public final class WireguardModule_ProvideToolsInstallerFactory implements c {
  private final WireguardModule module;

  private final a_2 contextProvider;

  private final a_2 rootShellProvider;

  public WireguardModule_ProvideToolsInstallerFactory(WireguardModule module,
      a_2 contextProvider, a_2 rootShellProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rootShellProvider = rootShellProvider;
  }

  @Override
  public d get() {
    return provideToolsInstaller(module, (Context) contextProvider.get(), (b) rootShellProvider.get());
  }

  public static WireguardModule_ProvideToolsInstallerFactory create(WireguardModule module,
      a_2 contextProvider, a_2 rootShellProvider) {
    return new WireguardModule_ProvideToolsInstallerFactory(module, contextProvider, rootShellProvider);
  }

  public static d provideToolsInstaller(WireguardModule instance,
      Context context, b rootShell) {
    d installer = instance.provideToolsInstaller(context, rootShell);
    yf.b.h(installer);
    return installer;
  }
}
