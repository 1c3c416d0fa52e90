/*
 * Supplies the subscription offer DAO by asking the given AppDatabase for its offerDao, so
 * consumers depend only on the DAO type.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.SubscriptionOfferDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase

class SubscriptionOffersDaoModule {

    fun provideSubscriptionOfferDao(
        db: AppDatabase,
    ): SubscriptionOfferDao {
        return db.offerDao()
    }
}
