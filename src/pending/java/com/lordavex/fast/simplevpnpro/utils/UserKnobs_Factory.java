package com.lordavex.fast.simplevpnpro.utils;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import hh.a_2;

public final class UserKnobs_Factory implements Factory<UserKnobs> {
  private final a_2 preferencesDataStoreProvider;

  /**
   * The provider is kept, not its value, so the DataStore is looked up on each get() instead of
   * when the factory is built.
   */
  public UserKnobs_Factory(a_2 preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public UserKnobs get() {
    // The cast is unchecked. A provider that supplies something other than a DataStore fails here
    // with ClassCastException, not in create().
    return newInstance((DataStore) preferencesDataStoreProvider.get());
  }

  public static UserKnobs_Factory create(
      a_2 preferencesDataStoreProvider) {
    return new UserKnobs_Factory(preferencesDataStoreProvider);
  }

  public static UserKnobs newInstance(DataStore<Preferences> preferencesDataStore) {
    return new UserKnobs(preferencesDataStore);
  }
}
