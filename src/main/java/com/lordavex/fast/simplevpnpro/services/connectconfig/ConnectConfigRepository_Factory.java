/*
 * Creates ConnectConfigRepository objects for Dagger from six providers: remote, local and
 * external config sources, a config store, a premium status repository and a log service. The
 * constructor and create() only store the providers. get() resolves them and passes the values to
 * newInstance, which calls the repository constructor in the same order, and every get() yields a
 * new repository.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource;
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.ConnectConfigLocalSource;
import com.lordavex.fast.simplevpnpro.services.connectconfig.remote.ConnectConfigRemoteSource;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

public final class ConnectConfigRepository_Factory implements Factory<ConnectConfigRepository> {
    /**
     * The three source providers have different types, so putting the remote, local and external
     * sources in each other's positions fails to compile.
     */
    private final Provider<ConnectConfigRemoteSource> remoteSourceProvider;

    private final Provider<ConnectConfigLocalSource> localSourceProvider;

    private final Provider<ConnectConfigExternalSource> externalSourceProvider;

    private final Provider<ConfigStore> settingsRepoProvider;

    private final Provider<PremiumStatusRepository> premiumRepoProvider;

    private final Provider<LogService> logServiceProvider;

    public ConnectConfigRepository_Factory(Provider<ConnectConfigRemoteSource> remoteSourceProvider,
            Provider<ConnectConfigLocalSource> localSourceProvider,
            Provider<ConnectConfigExternalSource> externalSourceProvider,
            Provider<ConfigStore> settingsRepoProvider,
            Provider<PremiumStatusRepository> premiumRepoProvider,
            Provider<LogService> logServiceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.externalSourceProvider = externalSourceProvider;
        this.settingsRepoProvider = settingsRepoProvider;
        this.premiumRepoProvider = premiumRepoProvider;
        this.logServiceProvider = logServiceProvider;
    }

    /**
     * Does nothing beyond the constructor call, so no provider is resolved when the factory is
     * created.
     */
    public static ConnectConfigRepository_Factory create(
            Provider<ConnectConfigRemoteSource> remoteSourceProvider,
            Provider<ConnectConfigLocalSource> localSourceProvider,
            Provider<ConnectConfigExternalSource> externalSourceProvider,
            Provider<ConfigStore> settingsRepoProvider,
            Provider<PremiumStatusRepository> premiumRepoProvider,
            Provider<LogService> logServiceProvider) {
        return new ConnectConfigRepository_Factory(remoteSourceProvider, localSourceProvider, externalSourceProvider, settingsRepoProvider, premiumRepoProvider, logServiceProvider);
    }

    /**
     * Lets a caller build the repository directly from ready instances, without providers; all six
     * parameters must stay in the order of the ConnectConfigRepository constructor.
     */
    public static ConnectConfigRepository newInstance(ConnectConfigRemoteSource remoteSource,
            ConnectConfigLocalSource localSource, ConnectConfigExternalSource externalSource,
            ConfigStore settingsRepo, PremiumStatusRepository premiumRepo, LogService logService) {
        return new ConnectConfigRepository(remoteSource, localSource, externalSource, settingsRepo, premiumRepo, logService);
    }

    @Override
    public ConnectConfigRepository get() {
        // Resolution follows the argument list: remote source, local source, external source,
        // config store, premium repository and log service, with each provider called once per
        // get().
        return newInstance(remoteSourceProvider.get(), localSourceProvider.get(), externalSourceProvider.get(), settingsRepoProvider.get(), premiumRepoProvider.get(), logServiceProvider.get());
    }
}
