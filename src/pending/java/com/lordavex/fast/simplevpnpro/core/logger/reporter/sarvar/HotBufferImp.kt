/*
 * Keeps failed items in a size-capped list and guards every read and write with one shared mutex,
 * so coroutines can add, test and drain it concurrently.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HotBufferImp<T>(
    private val failBuffer: MutableList<T> = mutableListOf(),
    private val mutex: Mutex = Mutex(),
    private val thresholdSize: Int = 1000,
) : HotBuffer<T> {
    override suspend fun addToFailBuffer(dataList: List<T>): Unit = mutex.withLock {
        // Only as many items as still fit below the threshold are kept
        val newList = if (failBuffer.size + dataList.size > thresholdSize) {
            // Keeps the first items that fit and drops the rest: at 990 of 1000, adding 20 keeps
            // 10.
            dataList.take(thresholdSize - failBuffer.size)
        } else {
            dataList
        }
        failBuffer.addAll(newList)
    }

    override suspend fun failBufferIsNotEmpty(): Boolean = mutex.withLock {
        failBuffer.isNotEmpty()
    }

    override suspend fun popFailBuffer(): List<T> = mutex.withLock {
        // Copying and clearing under the same lock means no item added at the same time is lost
        // between the two steps.
        val res = failBuffer.toList()
        failBuffer.clear()
        res
    }
}
