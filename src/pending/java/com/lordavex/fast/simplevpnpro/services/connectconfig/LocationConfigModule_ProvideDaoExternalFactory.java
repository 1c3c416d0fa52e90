package com.lordavex.fast.simplevpnpro.services.connectconfig;

import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Supplies ExternalLocationConfigDao by asking the module for it with the database provider's
 * current value.
 */
public final class LocationConfigModule_ProvideDaoExternalFactory implements c<ExternalLocationConfigDao> {
    private final LocationConfigModule module;

    private final a_2<AppDatabase> dbProvider;

    public LocationConfigModule_ProvideDaoExternalFactory(LocationConfigModule module,
            a_2<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static LocationConfigModule_ProvideDaoExternalFactory create(LocationConfigModule module,
            a_2<AppDatabase> dbProvider) {
        return new LocationConfigModule_ProvideDaoExternalFactory(module, dbProvider);
    }

    public static ExternalLocationConfigDao provideDaoExternal(LocationConfigModule module,
            AppDatabase db) {
        // The database is resolved on every get(), so whether DAOs share one database depends on
        // dbProvider.
        ExternalLocationConfigDao dao = module.provideDaoExternal(db);
        b.h(dao);
        return dao;
    }

    @Override
    public ExternalLocationConfigDao get() {
        return provideDaoExternal(module, dbProvider.get());
    }
}
