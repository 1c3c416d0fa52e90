/*
 * Creates trackers that all share this factory's own store, built lazily on the first
 * createTracker call.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

class DigitalTurbineTrackerFactory : DigitalTurbineTrackerProvider {

    private val store by lazy { DigitalTurbineStore() }

    override fun createTracker(): DigitalTurbineTracker {
        return DigitalTurbineTracker(store)
    }
}
