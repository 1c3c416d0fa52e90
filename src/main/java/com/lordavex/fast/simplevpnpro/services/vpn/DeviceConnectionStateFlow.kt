/*
 * Exposes DeviceConnectionState results as a StateFlow that reads true until the first check
 * writes a value.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.content.Context

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeviceConnectionStateFlow(context: Context) :
    DeviceConnectionState(context, callback = { _isNetworkAvailableFlow.value = it }
    ) {

    companion object {
        /**
         * The lambda is handed to the superclass constructor and cannot reach instance members, so
         * the flow lives in the companion object and all instances share it.
         */
        private val _isNetworkAvailableFlow: MutableStateFlow<Boolean> =
            MutableStateFlow(true)
    }

    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailableFlow.asStateFlow()
}
