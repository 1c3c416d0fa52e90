/*
 * Supplies a LogSaver built from a Context. get takes the Context from contextProvider and passes
 * it to the module's provideLogSaver. Each call asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.utils.LogSaver;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WireguardModule_ProvideLogSaverFactory implements Factory {
  private final WireguardModule module;

  private final Provider contextProvider;

  public WireguardModule_ProvideLogSaverFactory(WireguardModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogSaver get() {
    // The cast assumes contextProvider yields a Context. Any other value fails with
    // ClassCastException.
    return provideLogSaver(module, (Context) contextProvider.get());
  }

  public static WireguardModule_ProvideLogSaverFactory create(WireguardModule module,
      Provider contextProvider) {
    return new WireguardModule_ProvideLogSaverFactory(module, contextProvider);
  }

  public static LogSaver provideLogSaver(WireguardModule instance, Context context) {
    LogSaver saver = instance.provideLogSaver(context);
    // A null LogSaver from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(saver);
    return saver;
  }
}
