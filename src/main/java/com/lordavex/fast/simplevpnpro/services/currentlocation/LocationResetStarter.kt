/*
 * Starts the manager's expired location reset job each time run is called.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

internal class LocationResetStarter(
    private val manager: LocationRestrictionsManager
) {

    suspend fun run() {
        manager.startExpiredLocationResetJob()
    }

}
