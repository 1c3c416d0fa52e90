/*
 * Creates sessions that all share this factory's own store, built lazily on the first
 * createSession call.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

class DigitalTurbineSessionFactory : DigitalTurbineSessionProvider {

    private val store by lazy { DigitalTurbineStore() }

    override fun createSession(): DigitalTurbineSession {
        return DigitalTurbineSession(store)
    }
}
