/*
 * Builds DeviceConnectionObserverImp objects from three javax.inject Provider sources, which hold
 * a Context, a CoroutineScope and a CoroutineDispatcher. The constructor, or the equivalent static
 * create, stores the providers. Each get() then pulls one value from every provider and hands them
 * to newInstance, so every call returns a fresh observer.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

public final class DeviceConnectionObserverImp_Factory implements Provider {
    /**
     * A raw Provider that nothing checks for null, so a null provider fails with
     * NullPointerException only when get() runs.
     */
    private final Provider contextProvider;

    private final Provider coroutineScopeProvider;

    private final Provider dispatcherProvider;

    public DeviceConnectionObserverImp_Factory(Provider contextProvider,
                                               Provider coroutineScopeProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DeviceConnectionObserverImp get() {
        // The casts fix the positional order: Context, then CoroutineScope, then CoroutineDispatcher.
        // A provider of another type throws ClassCastException here.
        return newInstance((Context) contextProvider.get(), (CoroutineScope) coroutineScopeProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get());
    }

    public static DeviceConnectionObserverImp_Factory create(Provider contextProvider,
                                                             Provider coroutineScopeProvider, Provider dispatcherProvider) {
        return new DeviceConnectionObserverImp_Factory(contextProvider, coroutineScopeProvider, dispatcherProvider);
    }

    /**
     * Constructs the observer directly from values already in hand, with no provider lookups.
     */
    public static DeviceConnectionObserverImp newInstance(Context context,
                                                          CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
        return new DeviceConnectionObserverImp(context, coroutineScope, dispatcher);
    }
}
