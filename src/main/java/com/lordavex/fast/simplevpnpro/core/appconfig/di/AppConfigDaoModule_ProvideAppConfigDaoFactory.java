/*
 * Exposes the AppConfigDao produced by AppConfigDaoModule as a Dagger factory. get takes an
 * AppDatabase from the stored provider and delegates to the static provideAppConfigDao, which
 * calls the module method and rejects a null result. The module is held directly rather than
 * through a provider, so every call uses the same module object.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.di;

import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppConfigDaoModule_ProvideAppConfigDaoFactory implements Factory {
    private final Provider<AppDatabase> dbProvider;
    /**
     * Held as a plain reference because the DAO comes from an instance method on this module
     * rather than a static one.
     */
    private final AppConfigDaoModule module;

    public AppConfigDaoModule_ProvideAppConfigDaoFactory(AppConfigDaoModule appConfigDaoModule, Provider<AppDatabase> dbProvider) {
        this.module = appConfigDaoModule;
        this.dbProvider = dbProvider;
    }

    public static AppConfigDaoModule_ProvideAppConfigDaoFactory create(AppConfigDaoModule appConfigDaoModule, Provider<AppDatabase> dbProvider) {
        return new AppConfigDaoModule_ProvideAppConfigDaoFactory(appConfigDaoModule, dbProvider);
    }

    /**
     * The module's DAO passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AppConfigDao provideAppConfigDao(AppConfigDaoModule appConfigDaoModule, AppDatabase appDatabase) {
        AppConfigDao appConfigDao = appConfigDaoModule.provideAppConfigDao(appDatabase);
        // A null DAO from the module makes this throw here instead of reaching consumers.
        Preconditions.checkNotNullFromProvides(appConfigDao);
        return appConfigDao;
    }

    public AppConfigDao get() {
        return provideAppConfigDao(this.module, this.dbProvider.get());
    }
}
