/*
 * Holds the product id that identifies one subscription; as a data class, two instances with the
 * same id are equal.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

data class Subscription(val productId: String)
