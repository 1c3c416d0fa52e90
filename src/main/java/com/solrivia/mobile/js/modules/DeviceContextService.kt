package com.solrivia.mobile.js.modules

/**
 * The device-context module.
 */
interface DeviceContextService {

    /**
     * Delivers the [DeviceContext] JSON through `onPayload`.
     */
    fun getDeviceContext(onPayload: suspend (String) -> Unit)
}
