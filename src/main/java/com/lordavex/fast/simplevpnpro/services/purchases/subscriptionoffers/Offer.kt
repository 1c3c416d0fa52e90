/*
 * Describes an offer's pricing and quantity; sum multiplies finalPrice by orderedCount, so 4.99
 * with a count of 3 gives 14.97.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers

interface Offer {
    val tag: String
    val productId: String
    val finalPrice: Double
    val currencyCode: String
    val finalPriceMicros: Long
    val orderedCount: Int

    fun hasTrial(): Boolean

    val sum: Double
        get() = finalPrice * orderedCount
}
