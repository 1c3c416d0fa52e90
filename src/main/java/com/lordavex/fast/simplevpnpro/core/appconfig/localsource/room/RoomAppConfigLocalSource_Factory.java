/*
 * Builds RoomAppConfigLocalSource objects for Dagger from an AppConfigDao provider and a coroutine
 * dispatcher provider. create or the constructor stores both providers. get resolves each one and
 * passes the pair to newInstance, which calls the local source constructor.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RoomAppConfigLocalSource_Factory implements Factory {
    private final Provider<AppConfigDao> appConfigDaoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public RoomAppConfigLocalSource_Factory(Provider<AppConfigDao> appConfigDaoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.appConfigDaoProvider = appConfigDaoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static RoomAppConfigLocalSource_Factory create(Provider<AppConfigDao> appConfigDaoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new RoomAppConfigLocalSource_Factory(appConfigDaoProvider, ioDispatcherProvider);
    }

    public static RoomAppConfigLocalSource newInstance(AppConfigDao appConfigDao, CoroutineDispatcher coroutineDispatcher) {
        return new RoomAppConfigLocalSource(appConfigDao, coroutineDispatcher);
    }

    /**
     * The DAO provider is resolved before the dispatcher, and a fresh local source is built on
     * each call, since this class keeps no instance.
     */
    public RoomAppConfigLocalSource get() {
        return newInstance(this.appConfigDaoProvider.get(), this.ioDispatcherProvider.get());
    }
}
