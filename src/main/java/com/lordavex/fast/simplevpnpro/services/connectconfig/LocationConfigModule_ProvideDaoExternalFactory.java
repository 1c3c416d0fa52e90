/*
 * Supplies ExternalLocationConfigDao to Dagger by asking LocationConfigModule.provideDaoExternal
 * for it, passing an AppDatabase from a provider. The module is held directly, while the database
 * is fetched from its provider on each get(). The module's result is checked for null before it is
 * returned.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

public final class LocationConfigModule_ProvideDaoExternalFactory implements Factory<ExternalLocationConfigDao> {
    private final LocationConfigModule module;

    private final Provider<AppDatabase> dbProvider;

    public LocationConfigModule_ProvideDaoExternalFactory(LocationConfigModule module,
            Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static LocationConfigModule_ProvideDaoExternalFactory create(LocationConfigModule module,
            Provider<AppDatabase> dbProvider) {
        return new LocationConfigModule_ProvideDaoExternalFactory(module, dbProvider);
    }

    public static ExternalLocationConfigDao provideDaoExternal(LocationConfigModule module,
            AppDatabase db) {
        ExternalLocationConfigDao dao = module.provideDaoExternal(db);
        // A null DAO from the module raises a NullPointerException here, so it is never injected.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public ExternalLocationConfigDao get() {
        return provideDaoExternal(module, dbProvider.get());
    }
}
