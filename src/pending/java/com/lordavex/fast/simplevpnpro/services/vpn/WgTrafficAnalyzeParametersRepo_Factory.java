package com.lordavex.fast.simplevpnpro.services.vpn;

import di.Provider;

import android.content.Context;

import coroutines.AppCoroutineScope;
import coroutines.AppDispatcher;

/**
 * Builds a new WgTrafficAnalyzeParametersRepo on each get() and resolves its three dependencies
 * only then.
 */
public final class WgTrafficAnalyzeParametersRepo_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider coroutineScopeProvider;

    private final Provider dispatcherProvider;

    public WgTrafficAnalyzeParametersRepo_Factory(Provider contextProvider,
                                                  Provider coroutineScopeProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public WgTrafficAnalyzeParametersRepo get() {
        // The providers must yield Context, AppCoroutineScope and AppDispatcher in that order. Any
        // other type throws ClassCastException here rather than when the factory is wired.
        return newInstance((Context) contextProvider.get(), (AppCoroutineScope) coroutineScopeProvider.get(),
                (AppDispatcher) dispatcherProvider.get());
    }

    public static WgTrafficAnalyzeParametersRepo_Factory create(Provider contextProvider,
                                                                Provider coroutineScopeProvider, Provider dispatcherProvider) {
        return new WgTrafficAnalyzeParametersRepo_Factory(contextProvider, coroutineScopeProvider, dispatcherProvider);
    }

    public static WgTrafficAnalyzeParametersRepo newInstance(Context context,
                                                             AppCoroutineScope coroutineScope, AppDispatcher dispatcher) {
        return new WgTrafficAnalyzeParametersRepo(context, coroutineScope, dispatcher);
    }
}
