/*
 * Contract for persisting premium status and recording that a subscription has ever existed.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

interface PremiumSaver {
    suspend fun updatePremiumStatus(isActive: Boolean)
    fun onHasEverSubscribed()
}
