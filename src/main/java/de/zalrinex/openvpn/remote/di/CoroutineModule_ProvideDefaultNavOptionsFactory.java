/*
 * Supplies NavOptions to Dagger: get() forwards the stored CoroutineModule to the static
 * provideDefaultNavOptions, which returns whatever the module's provideDefaultNavOptions produces.
 */
package de.zalrinex.openvpn.remote.di;

import androidx.navigation.NavOptions;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideDefaultNavOptionsFactory implements
        Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideDefaultNavOptionsFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final NavOptions get() {
        return provideDefaultNavOptions(module);
    }

    public static CoroutineModule_ProvideDefaultNavOptionsFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideDefaultNavOptionsFactory(module);
    }

    public static NavOptions provideDefaultNavOptions(final CoroutineModule instance) {
        NavOptions options = instance.provideDefaultNavOptions();
        // Null options from the module fail here with a NullPointerException rather than reaching
        // injected code.
        Preconditions.checkNotNull(options);
        return options;
    }
}
