/*
 * Pairs a product id with an offer id and a mutable timestamp, which defaults to the current time
 * when the object is built.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers

import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis

data class AllowedOffer(val productId: String, val offerId: String, var timestamp: Long = currentTimeMillis())
