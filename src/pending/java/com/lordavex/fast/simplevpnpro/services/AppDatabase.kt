package com.lordavex.fast.simplevpnpro.services

import androidx.room.Database
import androidx.room.RoomDatabase

import com.lordavex.fast.simplevpnpro.dao.ConfigDao
import com.lordavex.fast.simplevpnpro.dao.FeatureToggleDao
import com.lordavex.fast.simplevpnpro.dao.LocationDao
import com.lordavex.fast.simplevpnpro.dao.MessageDao
import com.lordavex.fast.simplevpnpro.dao.ServerDao
import com.lordavex.fast.simplevpnpro.dao.SettingDao
import com.lordavex.fast.simplevpnpro.dao.SubscriptionDao
import com.lordavex.fast.simplevpnpro.entities.Config
import com.lordavex.fast.simplevpnpro.entities.FeatureToggle
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Message
import com.lordavex.fast.simplevpnpro.entities.Schedule
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.fast.simplevpnpro.entities.Settings
import com.lordavex.fast.simplevpnpro.entities.Subscription

/**
 * With version 1 and no exported schema, any change to these entities needs a raised version and a
 * migration, or Room rejects the existing database on open.
 */
@Database(
    entities = [
        Config::class,
        Location::class,
        Schedule::class,
        FeatureToggle::class,
        Message::class,
        Server::class,
        Settings::class,
        Subscription::class
    ], version = 1, exportSchema = false
)
/**
 * Room generates the concrete subclass at build time, and each abstract getter below returns that
 * generated DAO. The database is built through Room's builder, never instantiated directly, and
 * the DAOs share its connection. Eight entity tables are declared but only seven DAO getters
 * exist, so Schedule rows are not reached through this class.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun configDao(): ConfigDao
    abstract fun locationDao(): LocationDao
    abstract fun featureToggleDao(): FeatureToggleDao
    abstract fun messageDao(): MessageDao
    abstract fun serverDao(): ServerDao
    abstract fun settingDao(): SettingDao
    abstract fun subscriptionDao(): SubscriptionDao
}
