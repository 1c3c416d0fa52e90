/*
 * Pairs two client identifier strings into one immutable, value-compared record.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

/**
 * Data class equality, hashing and copy cover both strings.
 */
internal data class AnalyticsIds(val fbClientId: String, val yaClientId: String)
