/*
 * Passes the given connectivity flag straight through as the predicate result.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal suspend fun awaitNetworkAvailablePredicate(connected: Boolean): Boolean {
    return connected
}
