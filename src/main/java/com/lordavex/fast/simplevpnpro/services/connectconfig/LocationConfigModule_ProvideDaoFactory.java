/*
 * Supplies LocationConfigDao to Dagger through LocationConfigModule.provideDao. The AppDatabase
 * comes from a provider on each get(), and the same module object is reused for every call. The
 * path matches the external DAO factory in this package, except that it calls provideDao.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

public final class LocationConfigModule_ProvideDaoFactory implements Factory<LocationConfigDao> {
    private final LocationConfigModule module;

    private final Provider<AppDatabase> dbProvider;

    public LocationConfigModule_ProvideDaoFactory(LocationConfigModule module,
            Provider<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static LocationConfigModule_ProvideDaoFactory create(LocationConfigModule module,
            Provider<AppDatabase> dbProvider) {
        return new LocationConfigModule_ProvideDaoFactory(module, dbProvider);
    }

    public static LocationConfigDao provideDao(LocationConfigModule module, AppDatabase db) {
        LocationConfigDao dao = module.provideDao(db);
        // Throws NullPointerException if the module returns null, so callers never receive a null
        // DAO.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public LocationConfigDao get() {
        return provideDao(module, dbProvider.get());
    }
}
