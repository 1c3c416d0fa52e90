/*
 * Creates AppConfigRepositoryThroughoutCache objects for Dagger from five providers: a remote
 * source, a local source, a coroutine scope, a dispatcher and a log service. The constructor and
 * create only store the providers. get resolves each of them once per call, in constructor order,
 * and passes the results to newInstance, which invokes the repository constructor. No instance is
 * cached here, so two get calls yield two repositories unless the caller scopes the factory.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig;

import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.AppConfigLocalSource;
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.AppConfigRemoteSource;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class AppConfigRepositoryThroughoutCache_Factory implements Factory {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<AppConfigLocalSource> localSourceProvider;
    private final Provider<LogService> logServiceProvider;
    private final Provider<AppConfigRemoteSource> remoteSourceProvider;
    private final Provider<CoroutineScope> supervisorScopeProvider;

    /**
     * Parameter order (remote, local, scope, dispatcher, logger) must stay the same as in
     * newInstance and get. The fields are declared in another order, so keep the lists in step by
     * name.
     */
    public AppConfigRepositoryThroughoutCache_Factory(Provider<AppConfigRemoteSource> remoteSourceProvider, Provider<AppConfigLocalSource> localSourceProvider, Provider<CoroutineScope> supervisorScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LogService> logServiceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.supervisorScopeProvider = supervisorScopeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.logServiceProvider = logServiceProvider;
    }

    public static AppConfigRepositoryThroughoutCache_Factory create(Provider<AppConfigRemoteSource> remoteSourceProvider, Provider<AppConfigLocalSource> localSourceProvider, Provider<CoroutineScope> supervisorScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<LogService> logServiceProvider) {
        return new AppConfigRepositoryThroughoutCache_Factory(remoteSourceProvider, localSourceProvider, supervisorScopeProvider, ioDispatcherProvider, logServiceProvider);
    }

    /**
     * Static path for callers that already hold resolved dependencies; get funnels through it so
     * both routes build the repository the same way.
     */
    public static AppConfigRepositoryThroughoutCache newInstance(AppConfigRemoteSource appConfigRemoteSource, AppConfigLocalSource appConfigLocalSource, CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher, LogService logService) {
        return new AppConfigRepositoryThroughoutCache(appConfigRemoteSource, appConfigLocalSource, coroutineScope, coroutineDispatcher, logService);
    }

    public AppConfigRepositoryThroughoutCache get() {
        // Providers are called left to right, so the remote source is resolved before the local
        // source. If any provider throws, the exception propagates and no repository is created.
        return newInstance(this.remoteSourceProvider.get(), this.localSourceProvider.get(), this.supervisorScopeProvider.get(), this.ioDispatcherProvider.get(), this.logServiceProvider.get());
    }
}
