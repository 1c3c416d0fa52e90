/*
 * Creates UserInfoRepositoryImp instances from a Context provider and a Preferences DataStore
 * provider. get() resolves both providers on every call and hands the values to newInstance, which
 * also serves callers that already hold them.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar;

import di.InstanceProvider;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class UserInfoRepositoryImp_Factory implements InstanceProvider {
  private final InstanceProvider contextProvider;

  private final InstanceProvider preferencesDataStoreProvider;

  public UserInfoRepositoryImp_Factory(InstanceProvider contextProvider,
      InstanceProvider preferencesDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public UserInfoRepositoryImp get() {
    // The DataStore is cast as a raw type; its Preferences type argument is erased and so is not
    // checked at runtime.
    return newInstance((Context) contextProvider.get(), (DataStore) preferencesDataStoreProvider.get());
  }

  public static UserInfoRepositoryImp_Factory create(InstanceProvider contextProvider,
      InstanceProvider preferencesDataStoreProvider) {
    return new UserInfoRepositoryImp_Factory(contextProvider, preferencesDataStoreProvider);
  }

  public static UserInfoRepositoryImp newInstance(Context context,
      DataStore<Preferences> preferencesDataStore) {
    return new UserInfoRepositoryImp(context, preferencesDataStore);
  }
}
