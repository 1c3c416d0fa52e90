/*
 * Supplies ConfigDatastoreRepository objects by pulling the preferences DataStore from its
 * provider and passing it to the repository's constructor. create and newInstance are static entry
 * points for building the factory or a single repository.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConfigDatastoreRepository on every get() over the provided preferences store.
 */
public final class ConfigDatastoreRepository_Factory implements Factory<ConfigDatastoreRepository> {
  private final Provider<DataStore<Preferences>> preferencesDataStoreProvider;

  public ConfigDatastoreRepository_Factory(Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public ConfigDatastoreRepository get() {
    // The provider is asked again on each call, so repositories share a store only if that
    // provider returns the same one.
    return newInstance(preferencesDataStoreProvider.get());
  }

  public static ConfigDatastoreRepository_Factory create(
      Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    return new ConfigDatastoreRepository_Factory(preferencesDataStoreProvider);
  }

  /**
   * Builds one repository directly from a store, without going through a provider.
   */
  public static ConfigDatastoreRepository newInstance(DataStore<Preferences> preferencesDataStore) {
    return new ConfigDatastoreRepository(preferencesDataStore);
  }
}
