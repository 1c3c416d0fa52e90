/*
 * Provides the allowed offers DAO from the app database to Dagger.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room.AllowedOffersDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class AllowedOffersDaoModule {

    @ActivityScope
    @Provides
    fun provideOfferDao(db: AppDatabase): AllowedOffersDao {
        return db.allowedOffersDao()
    }


}
