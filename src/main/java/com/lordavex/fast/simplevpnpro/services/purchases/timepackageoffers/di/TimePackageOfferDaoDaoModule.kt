/*
 * Dagger module that gets TimePackageOfferDao from the injected AppDatabase through
 * timePackagePlanDao. The provider is unscoped, so the database is asked again on each injection.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class TimePackageOfferDaoDaoModule {
    @Provides
    fun provideTimePackageOfferDao(db: AppDatabase): TimePackageOfferDao = db.timePackagePlanDao()
}
