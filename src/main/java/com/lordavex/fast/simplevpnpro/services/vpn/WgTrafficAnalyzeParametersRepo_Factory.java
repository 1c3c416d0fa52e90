/*
 * Produces WgTrafficAnalyzeParametersRepo objects. The three providers, for a Context, a
 * CoroutineScope and a CoroutineDispatcher, are set once through the constructor or create and
 * never reassigned. get() asks each provider for a value and forwards the values to newInstance,
 * which calls the repository constructor, giving a new repository per call.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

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
        // The providers must yield Context, CoroutineScope and CoroutineDispatcher in that order. Any
        // other type throws ClassCastException here rather than when the factory is wired.
        return newInstance((Context) contextProvider.get(), (CoroutineScope) coroutineScopeProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get());
    }

    /**
     * Same as calling the constructor; it adds no checks or caching.
     */
    public static WgTrafficAnalyzeParametersRepo_Factory create(Provider contextProvider,
                                                                Provider coroutineScopeProvider, Provider dispatcherProvider) {
        return new WgTrafficAnalyzeParametersRepo_Factory(contextProvider, coroutineScopeProvider, dispatcherProvider);
    }

    /**
     * Lets a caller supply the three values directly; a null argument is not checked here and goes
     * straight to the constructor.
     */
    public static WgTrafficAnalyzeParametersRepo newInstance(Context context,
                                                             CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
        return new WgTrafficAnalyzeParametersRepo(context, coroutineScope, dispatcher);
    }
}
