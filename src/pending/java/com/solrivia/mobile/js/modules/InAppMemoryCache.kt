/*
 * JS-facing contract for an in-memory cache; both operations answer through a callback.
 */
package com.solrivia.mobile.js.modules

interface InAppMemoryCache {
    fun getItem(props: JSRequest, onPayload: JSCallback)
    fun setItem(props: JSRequest, onPayload: JSCallback)
}
