/*
 * Declares the Room database that joins fifteen entity classes, from settings, servers and
 * locations to purchase offers, support messages and unlock configs, into one SQLite schema. It
 * also exposes fourteen DAO accessors, one per data area. The class holds no state of its own:
 * Room's builder generates the concrete subclass, and callers reach each table only through the
 * matching accessor. Any change to the entity list or to an entity's columns changes the schema,
 * so the version in the annotation has to be raised with it, because Room checks the stored schema
 * against the compiled one when it opens the file.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDao
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.UnlockConfigDbEntity
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingRejectedUrlsDao
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.RejectedUrlEntity
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDao
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ExternalLocationConfigDbEntity
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDao
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.LocationConfigDbEntity
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDao
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDbEntity
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDao
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.FeatureToggleDbEntity
import com.lordavex.fast.simplevpnpro.core.settings.ServerDao
import com.lordavex.fast.simplevpnpro.dao.LocationDao
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.fast.simplevpnpro.repositories.settings.Setting
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDbEntity
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimeGradeDbEntity
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDbEntity
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageEntity
import com.lordavex.fast.simplevpnpro.services.support.Message
import com.lordavex.fast.simplevpnpro.services.support.MessageDao
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotification
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationDao

/***
 * SQL  База Room
 */
@Database(
    entities = [
        Setting::class,
        Server::class,
        Location::class,
        AppConfigDbEntity::class,
        FeatureToggleDbEntity::class,
        TimePackageOfferDbEntity::class,
        TimeGradeDbEntity::class,
        VipTimePackageEntity::class,
        Message::class,
        SupportNotification::class,
        LocationConfigDbEntity::class,
        ExternalLocationConfigDbEntity::class,
        RejectedUrlEntity::class,
        UnlockConfigDbEntity::class,
        SubscriptionOfferDbEntity::class,
    ],
    version = 66,
    exportSchema = false,
)
/**
 * Room compares version 66 with the version stored on the device to decide whether migrations must
 * run. With exportSchema = false, no schema JSON file is produced for this database at build time.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementation behind these abstract accessors.
     */
    abstract fun settingDao(): SettingDao
    abstract fun serverDao(): ServerDao
    abstract fun locationDao(): LocationDao
    abstract fun appConfigDao(): AppConfigDao
    abstract fun featureToggleDao(): FeatureToggleDao
    /**
     * The accessor is named for plans but returns the time-package offer DAO. TimeGradeDbEntity,
     * although listed as an entity, has no accessor of its own in this class.
     */
    abstract fun timePackagePlanDao(): TimePackageOfferDao
    abstract fun vipTimePackageDao(): VipTimePackageDao
    abstract fun messageDao(): MessageDao
    abstract fun supportNotificationDao(): SupportNotificationDao
    /**
     * This accessor is internal, so only code in the same Kotlin module can reach location configs
     * through it; every other accessor here is public.
     */
    internal abstract fun locationConfigDao(): LocationConfigDao
    abstract fun externalLocationConfigDao(): ExternalLocationConfigDao
    abstract fun throttlingRejectedUrlsDao(): ThrottlingRejectedUrlsDao
    abstract fun unlockConfigDao(): UnlockConfigDao
    /**
     * The short name offerDao returns the subscription offer DAO, not the time-package DAO
     * returned by timePackagePlanDao.
     */
    abstract fun offerDao(): SubscriptionOfferDao
}
