/*
 * Supplies a preferences DataStore built from a Context. get takes the Context from
 * contextProvider and passes it to the module's providePreferencesDataStore. The static method
 * does the module call and the null check, so it also works without a factory instance. Each get
 * call asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class DatastoreModule_ProvidePreferencesDataStoreFactory implements Factory {
  private final DatastoreModule module;

  private final Provider contextProvider;

  public DatastoreModule_ProvidePreferencesDataStoreFactory(DatastoreModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // The cast assumes contextProvider yields a Context. Any other value fails here with
    // ClassCastException.
    return providePreferencesDataStore(module, (Context) contextProvider.get());
  }

  public static DatastoreModule_ProvidePreferencesDataStoreFactory create(DatastoreModule module,
      Provider contextProvider) {
    return new DatastoreModule_ProvidePreferencesDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> providePreferencesDataStore(DatastoreModule instance,
      Context context) {
    DataStore<Preferences> store = instance.providePreferencesDataStore(context);
    // A null store from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
