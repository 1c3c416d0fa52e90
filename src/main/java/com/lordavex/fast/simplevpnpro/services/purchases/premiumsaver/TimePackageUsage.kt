/*
 * Pairs an invoice with its used time; asStats builds it from a stored entity, and toString
 * reports whole seconds, e.g. 90500 ms prints spentSec=90.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver

data class TimePackageUsage(
    val invoiceId: String,
    val totalSpentMillis: Long
) {
    override fun toString(): String = "TimePackageUsage(invoiceId='$invoiceId', spentSec=${totalSpentMillis / 1000})"

    companion object {
        val VipTimePackageEntity.asStats
            get() = TimePackageUsage(
                invoiceId = invoiceId,
                totalSpentMillis = totalSpentMillis
            )
    }
}
