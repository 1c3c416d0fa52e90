/*
 * Builds SSTrafficAnalyzeParametersRepo objects from providers of a Context, a CoroutineScope and
 * a CoroutineDispatcher. The constructor and create both just store the three providers. Each
 * get() queries all three and passes the results through newInstance, so every call yields a new
 * repository. Whether the inputs are shared between repositories depends on what the providers
 * return.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

public final class SSTrafficAnalyzeParametersRepo_Factory implements Provider {
    /**
     * Held but not queried until get(), so a null here surfaces as NullPointerException only at
     * that point.
     */
    private final Provider contextProvider;

    private final Provider coroutineScopeProvider;

    private final Provider dispatcherProvider;

    public SSTrafficAnalyzeParametersRepo_Factory(Provider contextProvider,
                                                  Provider coroutineScopeProvider, Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SSTrafficAnalyzeParametersRepo get() {
        // Argument order matters: Context, CoroutineScope, CoroutineDispatcher. The providers are
        // untyped, so a mix-up shows up only as ClassCastException on this line.
        return newInstance((Context) contextProvider.get(), (CoroutineScope) coroutineScopeProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get());
    }

    public static SSTrafficAnalyzeParametersRepo_Factory create(Provider contextProvider,
                                                                Provider coroutineScopeProvider, Provider dispatcherProvider) {
        return new SSTrafficAnalyzeParametersRepo_Factory(contextProvider, coroutineScopeProvider, dispatcherProvider);
    }

    /**
     * Java evaluates get()'s arguments left to right, so by the time this runs the context, scope
     * and dispatcher providers have been read in that order.
     */
    public static SSTrafficAnalyzeParametersRepo newInstance(Context context,
                                                             CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
        return new SSTrafficAnalyzeParametersRepo(context, coroutineScope, dispatcher);
    }
}
