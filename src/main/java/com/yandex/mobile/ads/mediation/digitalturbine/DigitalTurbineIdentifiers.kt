/*
 * Holds the app and slot identifiers as one value with structural equality.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

internal data class DigitalTurbineIdentifiers(
    val appId: String,
    val slotId: String,
)
