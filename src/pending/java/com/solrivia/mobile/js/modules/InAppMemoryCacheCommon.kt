package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.valuePayload
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

/**
 * Process-wide in-memory key/value cache of string key → string value.
 */
object InAppMemoryCacheCommon : InAppMemoryCache {

    // In-memory key/value store shared across the process lifetime.
    private val cache = mutableMapOf<String, String>()

    // Guards every read and write of the cache.
    private val cacheMutex = Mutex()

    // Scope on which reads and writes are launched.
    private val coroutineScope = CoroutineScope(
        Dispatchers.IO + CoroutineName("SolriviaInAppMemoryCache") + SupervisorJob() + bridgeModuleCrashHandler("inAppMemoryCache")
    )

    // Key/value pair payload.
    @Serializable
    internal data class Props(
        val key: String? = null,
        val value: String? = null,
    )

    // Look up a key in the in-memory map and return its value wrapped in the standard bridge payload.
    // Reports a null value when no key is given.
    override fun getItem(props: JsonElement?, onPayload: suspend (String) -> Unit) {
        coroutineScope.bridgeLaunch(onPayload) {
            val params = props?.let {
                // The nullable serializer turns a JSON null into null params instead of failing,
                // and absent fields default to null.
                defaultJson.decodeFromJsonElement(Props.serializer().nullable, it)
            }

            val key = params?.key

            // No props, null props and a missing key all answer null, the same as a key that was
            // never stored.
            val value: String? = if (params == null || key == null) {
                null
            } else {
                cacheMutex.withLock { cache[key] }
            }

            onPayload(valuePayload(value))
        }
    }

    // Store or remove a key in the in-memory map. Null value removes the entry, non-null inserts or overwrites.
    // Always emits an empty JSON object.
    override fun setItem(props: JsonElement?, onPayload: suspend (String) -> Unit) {
        coroutineScope.bridgeLaunch(onPayload) {
            val params = props?.let {
                defaultJson.decodeFromJsonElement(Props.serializer().nullable, it)
            }

            val key = params?.key
            // Without a key nothing changes, but the empty reply below is still sent.
            if (key != null) {
                val value = params.value
                // A null or absent value deletes the entry, so a later getItem answers null.
                cacheMutex.withLock { if (value != null) cache[key] = value else cache.remove(key) }
            }

            onPayload("{}")
        }
    }
}
