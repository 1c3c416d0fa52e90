/*
 * Gives single process-wide instances of the dispatcher, store, session factory and tracker
 * factory, built when the object first loads. Only the component waits until first access.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

object DigitalTurbineComponents {

    val component: DigitalTurbineComponent by lazy { DefaultDigitalTurbineComponent() }

    val dispatcher: DigitalTurbineAdDispatcher = DigitalTurbineAdDispatcher()

    val store: DigitalTurbineStore = DigitalTurbineStore()

    val provider: DigitalTurbineSessionFactory = DigitalTurbineSessionFactory()

    val tracker: DigitalTurbineTrackerFactory = DigitalTurbineTrackerFactory()
}
