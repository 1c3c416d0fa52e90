/*
 * Dagger module that binds PurchaseManagerImp as the PurchaseManager implementation, so injecting
 * PurchaseManager yields one instance per activity-scoped component.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.di

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManagerImp
import dagger.Binds
import dagger.Module

@Module
abstract class PurchasesModule {

    @Binds
    @ActivityScope
    abstract fun bindPurchaseManager(
        concreteImp: PurchaseManagerImp,
    ): PurchaseManager
}
