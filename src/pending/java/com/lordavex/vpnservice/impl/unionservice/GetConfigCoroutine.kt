/*
 * Runs one config request attempt. It reads the pending server id, waits for the first location,
 * token and whitelist values, updates the connection policy, then asks the location repository to
 * prepare a connection and passes the response to the owner. Every failure is logged. A
 * not-activated location is rethrown, a server message is stored as the last error, and other
 * failures return null.
 */
package com.lordavex.vpnservice.impl.unionservice

import android.os.Bundle
import com.lordavex.common.ServerMessageException
import unnamed.WhitelistCheckLambda
import unnamed.awaitFirst
import unnamed.awaitFirstOrNull
import unnamed.runOn

/**
 * Requests the connection config for the current location.
 * Returns the config on success and null on failure; a not activated location is rethrown.
 */
class GetConfigCoroutine(private val owner: VPNCommonService) : suspend (Int) -> Any? {

    override suspend fun invoke(attempt: Int): Any? {
        val result = runCatching {
            owner.logger().logEvent(owner.logTag, "get_config", attempt.toString())
            // This is read once before any suspension, so later changes are not seen by this
            // attempt.
            val pendingServerId = owner.pendingServerId
            val location = awaitFirstOrNull(owner.locationFlow)
            if (location == null || !location.activated) {
                owner.logger().logWithFlag(owner.logTag, "location_not_activated", true)
                // This is thrown inside runCatching, so it is logged first and then rethrown
                // further down.
                throw LocationNotActivatedException("Location id: " + location?.locationId)
            }
            val token = awaitFirst(owner.tokenFlow)
            // The whitelist check runs on the monitor's dispatcher only when the setting is true;
            // it defaults to false.
            if (awaitFirst(owner.settings().read("whitelist_bypass_available", false))) {
                val monitor = owner.whitelistMonitor
                runOn(monitor.dispatcher, WhitelistCheckLambda(monitor, null, 0.toByte()))
            }
            val bypass = awaitFirst(owner.whitelistFlow)
            val connectionPolicy = owner.whitelistConnectionPolicy
            // Updating the policy and its last value under one lock keeps the pair consistent for
            // other threads.
            synchronized(connectionPolicy) {
                connectionPolicy.update(bypass)
                connectionPolicy.lastValue = bypass
            }
            val connectResponse = owner.locationRepository.prepareConnection(
                location.locationId,
                token,
                owner.lastLocation,
                if (pendingServerId >= 0) pendingServerId else 0,
                owner.deviceId,
                bypass,
                owner.userToken
            )
            owner.handleConnectResult(connectResponse, location, token, attempt, pendingServerId, bypass)
            // If the response has no next location, the previous lastLocation is kept.
            owner.lastLocation = connectResponse.nextLocation ?: owner.lastLocation
            val errorMessage = connectResponse.errorMessage
            if (errorMessage != null) {
                owner.vpnState().lastError.set(null, errorMessage)
            }
            connectResponse
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            val bundle = Bundle()
            bundle.putString("message", failure.message)
            owner.logger().logEventWithBundle(owner.logTag, bundle, "connect_get_config_fail")
        }

        // On success the response is returned as is.
        val error = result.exceptionOrNull() ?: return result.getOrNull()
        if (error is LocationNotActivatedException) {
            throw error
        }
        if (error is ServerMessageException) {
            owner.vpnState().lastError.set(null, error.serverMessage)
        }
        // Any other failure yields null for this attempt.
        return null
    }
}
