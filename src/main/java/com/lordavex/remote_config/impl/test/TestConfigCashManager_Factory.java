/*
 * Builds a TestConfigCashManager from a ConfigsRowTextsCashDao, BuildInfo and a
 * CoroutineDispatcher. The DAO type is the one ConfigDbModule_ProvideFactory makes from
 * ConfigDatabase, so one get() here may reach down to that database. get() takes one value per
 * provider, in constructor order, and newInstance calls the constructor with no null check.
 */
package com.lordavex.remote_config.impl.test;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new TestConfigCashManager on every get(); the graph scopes it where one instance is wanted.
 */
public final class TestConfigCashManager_Factory implements Factory<TestConfigCashManager> {
  private final Provider<ConfigsRowTextsCashDao> daoProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TestConfigCashManager_Factory(Provider<ConfigsRowTextsCashDao> daoProvider, Provider<BuildInfo> buildInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TestConfigCashManager get() {
    return newInstance(daoProvider.get(), buildInfoProvider.get(), dispatcherProvider.get());
  }

  public static TestConfigCashManager_Factory create(Provider<ConfigsRowTextsCashDao> daoProvider, Provider<BuildInfo> buildInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TestConfigCashManager_Factory(daoProvider, buildInfoProvider, dispatcherProvider);
  }

  /**
   * Public and static, so code that holds all three values can build a manager without any
   * provider.
   */
  public static TestConfigCashManager newInstance(ConfigsRowTextsCashDao dao, BuildInfo buildInfo, CoroutineDispatcher dispatcher) {
    return new TestConfigCashManager(dao, buildInfo, dispatcher);
  }
}
