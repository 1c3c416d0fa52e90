/*
 * Creates TestConfigViewModel instances from five providers covering remote config, a ConfigStore,
 * the test config cache manager, an IO dispatcher and a GlobalConstMediator. get() reads each
 * provider, casts its value and forwards all five to newInstance, which calls the constructor.
 * Nothing is cached, so each get() yields a new view model. create(...) only captures the
 * providers and defers all lookups to get().
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.remote_config.api.RemoteConfigRepository;
import com.lordavex.remote_config.impl.test.TestConfigCashManager;

import app.config.ConfigStore;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TestConfigViewModel_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider remoteConfigRepositoryProvider;
    /**
     * Despite its name, this provider must supply a ConfigStore.
     */
    private final javax.inject.Provider settingsRepositoryProvider;
    /**
     * Must supply a TestConfigCashManager, used as the third constructor argument.
     */
    private final javax.inject.Provider testConfigCashManagerProvider;
    /**
     * Supplies the CoroutineDispatcher given to the view model as its IO dispatcher.
     */
    private final javax.inject.Provider ioDispatcherProvider;
    private final javax.inject.Provider globalConstMediatorProvider;

    public TestConfigViewModel_Factory(javax.inject.Provider remoteConfigRepositoryProvider,
                                       javax.inject.Provider settingsRepositoryProvider,
                                       javax.inject.Provider testConfigCashManagerProvider,
                                       javax.inject.Provider ioDispatcherProvider,
                                       javax.inject.Provider globalConstMediatorProvider) {
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.testConfigCashManagerProvider = testConfigCashManagerProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.globalConstMediatorProvider = globalConstMediatorProvider;
    }

    @Override
    public TestConfigViewModel get() {
        // Providers are read in declaration order. Any value of the wrong type fails its cast with
        // ClassCastException before the constructor runs.
        return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(),
                (ConfigStore) settingsRepositoryProvider.get(),
                (TestConfigCashManager) testConfigCashManagerProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get(),
                (GlobalConstMediator) globalConstMediatorProvider.get());
    }

    public static TestConfigViewModel_Factory create(javax.inject.Provider remoteConfigRepositoryProvider,
                                                     javax.inject.Provider settingsRepositoryProvider,
                                                     javax.inject.Provider testConfigCashManagerProvider,
                                                     javax.inject.Provider ioDispatcherProvider,
                                                     javax.inject.Provider globalConstMediatorProvider) {
        return new TestConfigViewModel_Factory(remoteConfigRepositoryProvider,
                settingsRepositoryProvider,
                testConfigCashManagerProvider,
                ioDispatcherProvider,
                globalConstMediatorProvider);
    }

    /**
     * Argument order mirrors the TestConfigViewModel constructor. Keep the two in step when a
     * dependency is added or removed.
     */
    public static TestConfigViewModel newInstance(RemoteConfigRepository remoteConfigRepository,
                                                  ConfigStore settingsRepository,
                                                  TestConfigCashManager testConfigCashManager,
                                                  CoroutineDispatcher ioDispatcher,
                                                  GlobalConstMediator globalConstMediator) {
        return new TestConfigViewModel(remoteConfigRepository,
                settingsRepository,
                testConfigCashManager,
                ioDispatcher,
                globalConstMediator);
    }
}
