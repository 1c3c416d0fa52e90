package com.lordavex.fast.simplevpnpro.ui.testconfig;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.remote_config.api.RemoteConfigRepository;
import com.lordavex.remote_config.impl.test.TestConfigCashManager;

import app.config.ConfigStore;

import qk.y_2;

/**
 * Creates a fresh TestConfigViewModel on each get(), pulling every dependency from its provider at
 * that moment.
 */
public final class TestConfigViewModel_Factory implements uf.c {
    private final hh.a_2 remoteConfigRepositoryProvider;
    private final hh.a_2 settingsRepositoryProvider;
    private final hh.a_2 testConfigCashManagerProvider;
    private final hh.a_2 ioDispatcherProvider;
    private final hh.a_2 globalConstMediatorProvider;

    public TestConfigViewModel_Factory(hh.a_2 remoteConfigRepositoryProvider,
                                       hh.a_2 settingsRepositoryProvider,
                                       hh.a_2 testConfigCashManagerProvider,
                                       hh.a_2 ioDispatcherProvider,
                                       hh.a_2 globalConstMediatorProvider) {
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.testConfigCashManagerProvider = testConfigCashManagerProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.globalConstMediatorProvider = globalConstMediatorProvider;
    }

    @Override
    public TestConfigViewModel get() {
        // The casts follow the constructor's parameter order. The settings provider must yield a
        // ConfigStore, and a mismatched binding surfaces here as ClassCastException.
        return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(),
                (ConfigStore) settingsRepositoryProvider.get(),
                (TestConfigCashManager) testConfigCashManagerProvider.get(),
                (y_2) ioDispatcherProvider.get(),
                (GlobalConstMediator) globalConstMediatorProvider.get());
    }

    public static TestConfigViewModel_Factory create(hh.a_2 remoteConfigRepositoryProvider,
                                                     hh.a_2 settingsRepositoryProvider,
                                                     hh.a_2 testConfigCashManagerProvider,
                                                     hh.a_2 ioDispatcherProvider,
                                                     hh.a_2 globalConstMediatorProvider) {
        return new TestConfigViewModel_Factory(remoteConfigRepositoryProvider,
                settingsRepositoryProvider,
                testConfigCashManagerProvider,
                ioDispatcherProvider,
                globalConstMediatorProvider);
    }

    /**
     * Keep this argument order in step with the TestConfigViewModel constructor: the remote config
     * repository comes first and the global constant mediator last.
     */
    public static TestConfigViewModel newInstance(RemoteConfigRepository remoteConfigRepository,
                                                  ConfigStore settingsRepository,
                                                  TestConfigCashManager testConfigCashManager,
                                                  y_2 ioDispatcher,
                                                  GlobalConstMediator globalConstMediator) {
        return new TestConfigViewModel(remoteConfigRepository,
                settingsRepository,
                testConfigCashManager,
                ioDispatcher,
                globalConstMediator);
    }
}
