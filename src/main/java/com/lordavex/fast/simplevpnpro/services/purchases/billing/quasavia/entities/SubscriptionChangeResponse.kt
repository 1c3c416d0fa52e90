/*
 * Holds the single text field parsed from a subscription change reply.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class SubscriptionChangeResponse(val text: String)
