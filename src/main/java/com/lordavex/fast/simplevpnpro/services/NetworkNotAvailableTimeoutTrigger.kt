/*
 * Returns true only on a change from no network to available.
 */
package com.lordavex.fast.simplevpnpro.services

internal fun networkNotAvailableTimeoutTrigger(
    prevNetAvailable: Boolean,
    curNetAvailable: Boolean,
): Boolean = !prevNetAvailable && curNetAvailable
