/*
 * Holds one purchased time package's totals in milliseconds and derives the remaining time from
 * them; toString reports the three amounts in whole seconds.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

data class ActiveTimePackage(
    val invoiceId: String,
    val productId: String,
    val createdAtMillis: Long,
    val totalDurationMillis: Long,
    val totalSpentMillis: Long
) {
    
    /**
     * Clamped at zero so overspending never goes negative: a duration of 60000 with 75000 spent
     * gives 0, not -15000.
     */
    val remainTimeMillis: Long
        get() = (totalDurationMillis - totalSpentMillis).coerceAtLeast(0L)

    override fun toString(): String {
        val durationSec = (totalDurationMillis / 1000)
        val spentSec = (totalSpentMillis / 1000)
        val remainSec = (remainTimeMillis / 1000)
        return "TimePack(invId='$invoiceId', id='$productId', buyTime=$createdAtMillis, " +
                "durationSec=$durationSec, spentSec=$spentSec, remainSec=$remainSec)"
    }
}
