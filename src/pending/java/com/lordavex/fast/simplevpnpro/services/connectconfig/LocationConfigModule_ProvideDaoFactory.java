package com.lordavex.fast.simplevpnpro.services.connectconfig;

import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Same shape as the external DAO factory, but yields LocationConfigDao. The module is fixed at
 * construction and reused.
 */
public final class LocationConfigModule_ProvideDaoFactory implements c<LocationConfigDao> {
    private final LocationConfigModule module;

    private final a_2<AppDatabase> dbProvider;

    public LocationConfigModule_ProvideDaoFactory(LocationConfigModule module,
            a_2<AppDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static LocationConfigModule_ProvideDaoFactory create(LocationConfigModule module,
            a_2<AppDatabase> dbProvider) {
        return new LocationConfigModule_ProvideDaoFactory(module, dbProvider);
    }

    /**
     * Static entry point for callers that already hold the module and the database.
     */
    public static LocationConfigDao provideDao(LocationConfigModule module, AppDatabase db) {
        LocationConfigDao dao = module.provideDao(db);
        b.h(dao);
        return dao;
    }

    @Override
    public LocationConfigDao get() {
        return provideDao(module, dbProvider.get());
    }
}
