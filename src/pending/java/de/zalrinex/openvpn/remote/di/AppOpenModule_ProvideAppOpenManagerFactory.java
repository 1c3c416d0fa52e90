/*
 * Supplies an AppOpenManager to Dagger by calling provideAppOpenManager on the AppOpenModule
 * stored at construction; the module is asked again on each get().
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;

public final class AppOpenModule_ProvideAppOpenManagerFactory implements Factory {

    private final AppOpenModule module;

    public AppOpenModule_ProvideAppOpenManagerFactory(final AppOpenModule module) {
        this.module = module;
    }

    @Override
    public final AppOpenManager get() {
        // The field is copied into a local and passed to the static method, so get() and direct
        // static callers share one code path.
        AppOpenModule appOpenModule = this.module;
        return provideAppOpenManager(appOpenModule);
    }

    public static AppOpenModule_ProvideAppOpenManagerFactory create(final AppOpenModule module) {
        return new AppOpenModule_ProvideAppOpenManagerFactory(module);
    }

    public static AppOpenManager provideAppOpenManager(final AppOpenModule instance) {
        AppOpenManager manager = instance.provideAppOpenManager();
        // A null manager from the module fails here with a NullPointerException rather than being
        // injected.
        Preconditions.checkNotNull(manager);
        return manager;
    }
}
