package com.lordavex.remote_config.impl.test;

import dagger.internal.Factory;

import javax.inject.Provider;


/**
 * Builds a new TestSource on every get(); the graph scopes it where one instance is wanted.
 */
public final class TestSource_Factory implements Factory<TestSource> {
  private final Provider<TestConfigCashManager> cashManagerProvider;

  public TestSource_Factory(Provider<TestConfigCashManager> cashManagerProvider) {
    this.cashManagerProvider = cashManagerProvider;
  }

  @Override
  public TestSource get() {
    return newInstance(cashManagerProvider.get());
  }

  public static TestSource_Factory create(Provider<TestConfigCashManager> cashManagerProvider) {
    return new TestSource_Factory(cashManagerProvider);
  }

  public static TestSource newInstance(TestConfigCashManager cashManager) {
    return new TestSource(cashManager);
  }
}
