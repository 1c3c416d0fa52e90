package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource;

import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import hh.a_2;

import qk.y_2;

import uf.c;

/**
 * Builds MultiSourceUnlockConfigRemoteSource from two providers. Each get() asks both providers
 * again and constructs a new instance; nothing is cached here.
 */
public final class MultiSourceUnlockConfigRemoteSource_Factory implements c<MultiSourceUnlockConfigRemoteSource> {
    private final a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

    private final a_2<y_2> ioDispatcherProvider;

    public MultiSourceUnlockConfigRemoteSource_Factory(
            a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
            a_2<y_2> ioDispatcherProvider) {
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static MultiSourceUnlockConfigRemoteSource_Factory create(
            a_2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
            a_2<y_2> ioDispatcherProvider) {
        return new MultiSourceUnlockConfigRemoteSource_Factory(remoteConfigServiceProvider, ioDispatcherProvider);
    }

    /**
     * Static, so callers that already hold the dependencies can skip the providers. Argument order
     * must match the constructor.
     */
    public static MultiSourceUnlockConfigRemoteSource newInstance(MultiSourceRemoteConfigRepository remoteConfigService, y_2 ioDispatcher) {
        return new MultiSourceUnlockConfigRemoteSource(remoteConfigService, ioDispatcher);
    }

    @Override
    public MultiSourceUnlockConfigRemoteSource get() {
        return newInstance(remoteConfigServiceProvider.get(), ioDispatcherProvider.get());
    }
}
