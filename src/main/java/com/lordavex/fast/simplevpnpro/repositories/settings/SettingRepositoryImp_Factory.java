/*
 * A Dagger factory that builds SettingRepositoryImp from a SettingDao provider and a
 * CoroutineScope provider. The create method only wires up the providers. The get method pulls a
 * value from each provider and passes both to newInstance.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new SettingRepositoryImp on every get(); the graph scopes it where one instance is
 * wanted.
 */
public final class SettingRepositoryImp_Factory implements Factory<SettingRepositoryImp> {
  private final Provider<SettingDao> settingDaoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public SettingRepositoryImp_Factory(Provider<SettingDao> settingDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.settingDaoProvider = settingDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SettingRepositoryImp get() {
    // Asks the DAO provider first and then the scope provider, once each per call.
    return newInstance(settingDaoProvider.get(), coroutineScopeProvider.get());
  }

  public static SettingRepositoryImp_Factory create(Provider<SettingDao> settingDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SettingRepositoryImp_Factory(settingDaoProvider, coroutineScopeProvider);
  }

  /**
   * Constructs the repository directly from the given values without touching any provider.
   */
  public static SettingRepositoryImp newInstance(SettingDao settingDao, CoroutineScope coroutineScope) {
    return new SettingRepositoryImp(settingDao, coroutineScope);
  }
}
