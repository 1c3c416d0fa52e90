/*
 * Dagger factory that builds UserKnobs from a Preferences DataStore supplied by a single provider,
 * which get resolves on each call.
 */
package com.lordavex.fast.simplevpnpro.utils;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserKnobs_Factory implements Factory<UserKnobs> {
  private final Provider preferencesDataStoreProvider;

  public UserKnobs_Factory(Provider preferencesDataStoreProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public UserKnobs get() {
    // The cast is to a raw DataStore, which Java lets pass unchecked into newInstance's
    // DataStore<Preferences> parameter; a mismatched element type would surface only later, inside
    // UserKnobs.
    return newInstance((DataStore) preferencesDataStoreProvider.get());
  }

  public static UserKnobs_Factory create(
      Provider preferencesDataStoreProvider) {
    return new UserKnobs_Factory(preferencesDataStoreProvider);
  }

  public static UserKnobs newInstance(DataStore<Preferences> preferencesDataStore) {
    return new UserKnobs(preferencesDataStore);
  }
}
