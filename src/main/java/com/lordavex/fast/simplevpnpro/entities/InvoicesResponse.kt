/*
 * Wraps a list of invoices, and that list can be changed in place.
 */
package com.lordavex.fast.simplevpnpro.entities

data class InvoicesResponse(
    val items: MutableList<Invoice>
)
