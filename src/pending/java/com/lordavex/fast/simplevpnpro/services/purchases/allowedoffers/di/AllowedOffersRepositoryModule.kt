/*
 * Binds the allowed offers interfaces to their concrete classes: the repository implementation,
 * Room for local storage and a Firebase-named class for remote data.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffersRepositoryImp
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.AllowedOffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room.RoomAllowedOffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource.AllowedOffersRemoteSource
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource.FirebaseAllowedOffersRemoteSource
import dagger.Binds
import dagger.Module

@Module
abstract class AllowedOffersRepositoryModule {

    @ActivityScope
    @Binds
    abstract fun bindAllowedOffer(concreteImp: AllowedOffersRepositoryImp): AllowedOffersRepository

    @ActivityScope
    @Binds
    abstract fun bindAllowedOffersLocalSource(concreteImp: RoomAllowedOffersLocalSource): AllowedOffersLocalSource

    @ActivityScope
    @Binds
    abstract fun bindAllowedOffersRemoteSource(concreteImp: FirebaseAllowedOffersRemoteSource): AllowedOffersRemoteSource
}
