/*
 * Builds DefaultAppConfigManager objects for Dagger. Each get call fetches a LogService from the
 * stored provider and passes it through newInstance to the constructor.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig;

import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultAppConfigManager_Factory implements Factory {
    private final Provider<LogService> logServiceProvider;

    public DefaultAppConfigManager_Factory(Provider<LogService> logServiceProvider) {
        this.logServiceProvider = logServiceProvider;
    }

    public static DefaultAppConfigManager_Factory create(Provider<LogService> logServiceProvider) {
        return new DefaultAppConfigManager_Factory(logServiceProvider);
    }

    public static DefaultAppConfigManager newInstance(LogService logService) {
        return new DefaultAppConfigManager(logService);
    }

    /**
     * A new manager is made per call, because this class caches nothing.
     */
    public DefaultAppConfigManager get() {
        return newInstance(this.logServiceProvider.get());
    }
}
