/*
 * Suspending contract for a buffer of failed items: add items, test for emptiness, and drain all
 * of them.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar

interface HotBuffer<T> {
    suspend fun addToFailBuffer(dataList: List<T>)
    suspend fun failBufferIsNotEmpty(): Boolean
    suspend fun popFailBuffer(): List<T>
}
