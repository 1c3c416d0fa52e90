/*
 * Exposes a DeviceDataService to JS. Each getDeviceData call launches the lookup on the module's
 * IO scope and passes the callback the DeviceData encoded as JSON. Close cancels that scope, which
 * cancels lookups still in progress.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.ads.DeviceData
import com.solrivia.mobile.ads.DeviceDataService
import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class DeviceDataServiceModule(
    private val deviceDataService: DeviceDataService,
) : ClosableModule {

    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() +
            CoroutineName("SolriviaDeviceDataService") +
            bridgeModuleCrashHandler("deviceDataService")
    )

    override fun close() {
        coroutineScope.cancel("DeviceDataServiceModule closed")
    }

    fun getDeviceData(onPayload: JSCallback) {
        bridgeLaunch(coroutineScope, onPayload) {
            val data = deviceDataService.getDeviceData()
            // Unlike the context service, the payload is the bare object with no enclosing key.
            onPayload(defaultJson.encodeToString(DeviceData.serializer(), data))
        }
    }
}
