/*
 * Dagger factory that hands out the Context held by ContextModule. get() delegates to the static
 * provideContext, which passes the module's value through checkNotNullFromProvides, so a null
 * context throws NullPointerException instead of entering the graph.
 */
package de.zalrinex.openvpn.remote.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextModule_ProvideContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextModule_ProvideContextFactory create(ContextModule module) {
        return new ContextModule_ProvideContextFactory(module);
    }

    public static Context provideContext(ContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
