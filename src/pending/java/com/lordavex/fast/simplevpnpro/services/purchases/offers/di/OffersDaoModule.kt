/*
 * Dagger module that provides the OfferDao obtained from AppDatabase, reusing one instance within
 * an ActivityScope component.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room.OfferDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class OffersDaoModule {

    @ActivityScope
    @Provides
    fun provideOfferDao(db: AppDatabase): OfferDao = db.offerDao()
}
