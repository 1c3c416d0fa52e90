/*
 * Forwards to the wrapped collector only values whose isActivated flag is true; all other values
 * are dropped without notice.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlinx.coroutines.flow.FlowCollector

// Passes on only locations that are activated.
class ActivatedLocationCollector<T>(
    private val downstream: FlowCollector<T>
):FlowCollector<T>{
    override suspend fun emit(value: T) {
        // Any value that is not a TimedLocationId at runtime throws ClassCastException here.
        if((value as TimedLocationId).isActivated){
            downstream.emit(value)
        }
    }

}
