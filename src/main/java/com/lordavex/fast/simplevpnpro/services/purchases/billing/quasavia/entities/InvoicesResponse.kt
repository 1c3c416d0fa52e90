/*
 * Wrapper for a list of invoices under the JSON key items.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class InvoicesResponse(
    val items: List<Invoice>
)
