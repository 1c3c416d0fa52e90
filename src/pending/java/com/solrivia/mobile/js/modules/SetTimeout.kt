/*
 * Delays a bridge reply. setTimeout decodes an optional milliseconds field, waits that long on a
 * main-thread scope, then sends "{}" through onPayload. The returned Job lets the caller cancel
 * one wait, and close cancels the scope the waits run in.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

public class SetTimeout : ClosableModule {

  private val coroutineScope = CoroutineScope(
    Dispatchers.Main + CoroutineName("SolriviaSetTimeout") + SupervisorJob() + bridgeModuleCrashHandler("setTimeout"),
  )

  override fun close() {
    coroutineScope.cancel("SetTimeout closed")
  }

  public fun setTimeout(props: JsonElement?, onPayload: suspend (String) -> Unit): Job = bridgeLaunch(coroutineScope, onPayload) {
    val milliseconds = props?.let { defaultJson.decodeFromJsonElement<SetTimeoutProps?>(it) }?.milliseconds
    // Null props or a missing field skip the wait, so the reply goes out at once. delay returns
    // immediately for zero or negative values.
    milliseconds?.let { delay(it) }
    onPayload("{}")
  }

  @Serializable
  public data class SetTimeoutProps(
    val milliseconds: Long? = null,
  )
}
