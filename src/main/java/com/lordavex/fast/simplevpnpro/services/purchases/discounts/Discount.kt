/*
 * Value record tying a tagged discounted offer and product to the offer and product it is relative
 * to.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.discounts

data class Discount(
    val discountTag: String,
    val offerIdWithDiscount: String,
    val productIdWithDiscount: String,
    val discountRelativeToOfferId: String,
    val discountRelativeToProductId: String,
)
