/*
 * Serves key-value storage requests from the bridge. Each request's JSON is decoded into Props on
 * a main-thread coroutine scope. The key goes to the subclass's suspend getItem or setItem, and
 * the reply is sent through onPayload. close cancels the scope that all requests run in.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.valuePayload
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

internal abstract class LocalStorageBase : LocalStorage, ClosableModule {

  /**
   * SupervisorJob keeps one failed request from cancelling the scope and the requests still
   * running in it.
   */
  private val coroutineScope = CoroutineScope(
    Dispatchers.Main + CoroutineName("SolriviaLocalStorage") + SupervisorJob() +
      bridgeModuleCrashHandler("localStorage"),
  )

  abstract suspend fun getItem(key: String): String?
  abstract suspend fun setItem(key: String, value: String?)

  override fun close() { coroutineScope.cancel("LocalStorage closed") }

  override fun getItem(props: JsonElement?, onPayload: suspend (String) -> Unit) {
    bridgeLaunch(coroutineScope, onPayload) {
      val getItemProps = props?.let { defaultJson.decodeFromJsonElement<Props?>(it) }
      // Null props or a null key skip the lookup and yield a null item. A missing key field
      // defaults to "", so {"value":"x"} still calls getItem("").
      val item = getItemProps?.key?.let { getItem(it) }
      onPayload(valuePayload(item))
    }
  }

  override fun setItem(props: JsonElement?, onPayload: suspend (String) -> Unit) {
    bridgeLaunch(coroutineScope, onPayload) {
      val setItemProps = props?.let { defaultJson.decodeFromJsonElement<Props?>(it) }
      // A null key skips the write but still replies "{}". A missing value field is stored as "",
      // not null.
      setItemProps?.key?.let { setItem(it, setItemProps.value) }
      onPayload("{}")
    }
  }

  @Serializable
  data class Props(
    val key: String? = "",
    val value: String? = "",
  )
}
