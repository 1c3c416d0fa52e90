package com.solrivia.mobile.js.modules

import kotlinx.serialization.json.JsonElement

/**
 * Same callback shape as InAppMemoryCache: results arrive only through onPayload, never as return
 * values.
 */
interface LocalStorage {

    /**
     * Get local storage data
     *
     * @param props storage item name
     */
    fun getItem(props: JsonElement?, onPayload: suspend (String) -> Unit)

    /**
     * Set local storage data
     *
     * @param props storage item name and value
     */
    fun setItem(props: JsonElement?, onPayload: suspend (String) -> Unit)
}
