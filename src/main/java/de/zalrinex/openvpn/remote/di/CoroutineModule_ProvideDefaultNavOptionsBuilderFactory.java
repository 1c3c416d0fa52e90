/*
 * Provides a NavOptions.Builder from CoroutineModule for Dagger injection; each get() asks the
 * module again rather than keeping a builder in this factory.
 */
package de.zalrinex.openvpn.remote.di;

import androidx.navigation.NavOptions;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideDefaultNavOptionsBuilderFactory implements
        Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideDefaultNavOptionsBuilderFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final NavOptions.Builder get() {
        return provideDefaultNavOptionsBuilder(module);
    }

    public static CoroutineModule_ProvideDefaultNavOptionsBuilderFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideDefaultNavOptionsBuilderFactory(module);
    }

    /**
     * Static entry point usable with any module instance, without the factory's stored module.
     */
    public static NavOptions.Builder provideDefaultNavOptionsBuilder(final CoroutineModule instance) {
        NavOptions.Builder builder = instance.provideDefaultNavOptionsBuilder();
        // A null builder from the module stops injection here with a NullPointerException.
        Preconditions.checkNotNull(builder);
        return builder;
    }
}
