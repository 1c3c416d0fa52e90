/*
 * Builds a ToolsInstaller for the dependency graph by taking a Context and a root shell from two
 * injected providers and passing both to the module's provideToolsInstaller method. The result
 * goes through a null check before it is returned. The static create and provideToolsInstaller
 * methods let generated code build the factory, or run the provision with arguments it already
 * holds.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import wireguard.RootShell;
import wireguard.ToolsInstaller;

/**
 * Takes the same rootShell type b as the module loader factory. Each get() resolves the context,
 * then the root shell, and calls the module again with no caching.
 */
public final class WireguardModule_ProvideToolsInstallerFactory implements Factory {
  private final WireguardModule module;

  private final Provider contextProvider;

  private final Provider rootShellProvider;

  public WireguardModule_ProvideToolsInstallerFactory(WireguardModule module,
      Provider contextProvider, Provider rootShellProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rootShellProvider = rootShellProvider;
  }

  @Override
  public ToolsInstaller get() {
    return provideToolsInstaller(module, (Context) contextProvider.get(), (b) rootShellProvider.get());
  }

  public static WireguardModule_ProvideToolsInstallerFactory create(WireguardModule module,
      Provider contextProvider, Provider rootShellProvider) {
    return new WireguardModule_ProvideToolsInstallerFactory(module, contextProvider, rootShellProvider);
  }

  /**
   * Static, so a caller with a resolved context and root shell can run the provision without
   * either provider.
   */
  public static ToolsInstaller provideToolsInstaller(WireguardModule instance,
      Context context, RootShell rootShell) {
    ToolsInstaller installer = instance.provideToolsInstaller(context, rootShell);
    // The installer reaches callers only after this null check on the module's result passes.
    Preconditions.checkNotNullFromProvides(installer);
    return installer;
  }
}
