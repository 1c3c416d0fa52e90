/*
 * Fetches an AppData record from the subclass on a coroutine scope, encodes it as JSON with
 * defaultJson, and passes the string to the caller's callback. close cancels that shared scope and
 * any request still running in it.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class AppDataServiceBase: AppDataService, ClosableModule {
    /**
     * SupervisorJob stops one failed request from cancelling the scope for later requests.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.Default +
                CoroutineName("SolriviaAppDataService") +
                SupervisorJob() +
                bridgeModuleCrashHandler("appDataService")
    )

    override fun close() {
        coroutineScope.cancel("AppDataService closed")
    }

    override fun getAppData(onPayload: suspend (String) -> Unit) {
        coroutineScope.bridgeLaunch(
            onPayload
        ) {
            onPayload(defaultJson.encodeToString(AppData.serializer(), getAppData()))
        }
    }

    /**
     * Supplies the record that the callback overload encodes and delivers.
     */
    abstract fun getAppData(): AppData
}
