/*
 * Base for device-context bridge modules. Subclasses supply the context synchronously. The base
 * runs that lookup on an IO scope, serializes the result with the shared JSON settings, and passes
 * the JS callback a payload that wraps it under a deviceContext key.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal abstract class DeviceContextServiceBase : DeviceContextService, ClosableModule {

    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope for later calls.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineName("SolriviaDeviceContextService") +
                bridgeModuleCrashHandler("deviceContextService")
    )

    override fun getDeviceContext(onPayload: JSCallback) {
        bridgeLaunch(coroutineScope, onPayload) {
            val deviceContext = getDeviceContext()
            val serialized = defaultJson.encodeToString(DeviceContext.serializer(), deviceContext)
            onPayload("""{"deviceContext":$serialized}""")
        }
    }

    abstract fun getDeviceContext(): DeviceContext

    override fun close() {
        coroutineScope.cancel("DeviceContextService closed")
    }
}
