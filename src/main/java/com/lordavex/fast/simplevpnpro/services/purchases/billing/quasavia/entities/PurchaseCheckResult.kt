/*
 * Pairs the boolean result of a purchase check with a Long expiry value.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class PurchaseCheckResult(
    val result: Boolean,
    val expiries : Long,
)
