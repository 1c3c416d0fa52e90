/*
 * Dagger module that maps each offer interface to its implementation: OffersRepository to
 * OffersRepositoryImp, OffersRemoteSource to BillingOffersRemoteSource and OffersLocalSource to
 * RoomOffersLocalSource. The Binds methods stay abstract because Dagger generates the wiring from
 * their signatures. Each binding carries ActivityScope, so a component with that scope reuses a
 * single instance of each implementation.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.offers.OffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.offers.OffersRepositoryImp
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.OffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room.RoomOffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource.BillingOffersRemoteSource
import com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource.OffersRemoteSource
import dagger.Binds
import dagger.Module

@Module
abstract class OffersModule {

    @ActivityScope
    @Binds
    abstract fun bindSubscriptionsRepository(
        concreteImp: OffersRepositoryImp,
    ): OffersRepository

    @ActivityScope
    @Binds
    abstract fun bindSubscriptionsRemoteSource(
        concreteImp: BillingOffersRemoteSource,
    ): OffersRemoteSource

    @ActivityScope
    @Binds
    abstract fun bindSubscriptionsLocalSource(
        concreteImp: RoomOffersLocalSource,
    ): OffersLocalSource
}
