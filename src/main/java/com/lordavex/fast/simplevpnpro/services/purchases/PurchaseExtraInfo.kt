/*
 * Carries three purchase context strings, and toString prints all three by name.
 */
package com.lordavex.fast.simplevpnpro.services.purchases

public data class PurchaseExtraInfo(
    val currentUserFlow: String,
    val originalUserFlow: String,
    val paywallTag: String
) {
    override fun toString(): String {
        return "PurchaseExtraInfo(currentUserFlow=$currentUserFlow, originalUserFlow=$originalUserFlow, paywallTag=$paywallTag)"
    }
}
