/*
 * Hands out the location config DAO and the external location config DAO, each obtained from the
 * given AppDatabase; the module itself holds no state.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig

import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase

class LocationConfigModule {

    fun provideDao(db: AppDatabase): LocationConfigDao {
        return db.locationConfigDao()
    }

    fun provideDaoExternal(db: AppDatabase): ExternalLocationConfigDao {
        return db.externalLocationConfigDao()
    }
}
