/*
 * Returns true at once, with no check and no suspension.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal suspend fun trafficAlwaysTrue(): Boolean = true
