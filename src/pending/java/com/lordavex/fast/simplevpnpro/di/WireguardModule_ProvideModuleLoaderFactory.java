/*
 * Supplies the module loader from the module's provideModuleLoader, which needs both a Context and
 * a RootShell. get fetches the Context first and then the root shell from their providers on each
 * call and asks the module again. The static method does the module call and the null check
 * directly.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import wireguard.ModuleLoader;
import wireguard.RootShell;

public final class WireguardModule_ProvideModuleLoaderFactory implements Factory {
  private final WireguardModule module;

  private final Provider contextProvider;

  private final Provider rootShellProvider;

  public WireguardModule_ProvideModuleLoaderFactory(WireguardModule module,
      Provider contextProvider, Provider rootShellProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rootShellProvider = rootShellProvider;
  }

  @Override
  public wd.Provider get() {
    // contextProvider is queried before rootShellProvider. Each value is cast before the static
    // method is called.
    return provideModuleLoader(module, (Context) contextProvider.get(), (b) rootShellProvider.get());
  }

  public static WireguardModule_ProvideModuleLoaderFactory create(WireguardModule module,
      Provider contextProvider, Provider rootShellProvider) {
    return new WireguardModule_ProvideModuleLoaderFactory(module, contextProvider, rootShellProvider);
  }

  public static wd.Provider provideModuleLoader(WireguardModule instance,
      Context context, RootShell rootShell) {
    wd.Provider loader = instance.provideModuleLoader(context, rootShell);
    // A null loader from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(loader);
    return loader;
  }
}
