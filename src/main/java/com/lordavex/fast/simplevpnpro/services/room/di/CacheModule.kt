/*
 * Hands the DAOs of the shared AppDatabase to Dagger, each bound in ActivityScope so one scoped
 * component reuses a single instance per DAO. It needs an AppDatabase binding, which
 * RoomDataBaseModule supplies, and each method only forwards to the database's own accessor.
 */
package com.lordavex.fast.simplevpnpro.services.room.di

import com.lordavex.fast.simplevpnpro.core.settings.ServerDao
import com.lordavex.fast.simplevpnpro.dao.LocationDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.services.support.MessageDao
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationDao
import dagger.Module
import dagger.Provides

@Module
class CacheModule {

    @Provides
    @ActivityScope
    fun provideServerDao(db: AppDatabase): ServerDao = db.serverDao()

    @Provides
    @ActivityScope
    fun provideLocationDao(db: AppDatabase): LocationDao = db.locationDao()

    @Provides
    @ActivityScope
    fun provideMessageDao(db: AppDatabase): MessageDao = db.messageDao()

    @Provides
    @ActivityScope
    fun provideSupportNotificationDao(db: AppDatabase): SupportNotificationDao = db.supportNotificationDao()
}
