package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * get() calls the module on every request and keeps nothing. DataStore allows only one active
 * instance per file in a process, so reuse must come from the module or from how this factory is
 * scoped.
 */
public final class DatastoreModule_ProvidePreferencesDataStoreFactory implements c {
  private final DatastoreModule module;

  private final a_2 contextProvider;

  public DatastoreModule_ProvidePreferencesDataStoreFactory(DatastoreModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providePreferencesDataStore(module, (Context) contextProvider.get());
  }

  public static DatastoreModule_ProvidePreferencesDataStoreFactory create(DatastoreModule module,
      a_2 contextProvider) {
    return new DatastoreModule_ProvidePreferencesDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> providePreferencesDataStore(DatastoreModule instance,
      Context context) {
    DataStore<Preferences> store = instance.providePreferencesDataStore(context);
    b.h(store);
    return store;
  }
}
