/*
 * Keeps a capped in-memory list of failed items behind one Mutex, which callers fill in batches,
 * check, then drain at once. Every operation holds that lock, so a pop never interleaves with an
 * add.
 */
package com.lordavex.logger.impl.reporter.sarvar

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HotBufferImp<T>(
    private val failBuffer: MutableList<T>,
    private val mutex: Mutex,
    private val thresholdSize: Int,
): HotBuffer<T> {
    constructor(): this(
        failBuffer = mutableListOf(),
        mutex = Mutex(),
        thresholdSize = 1000,
    )

    override suspend fun addToFailBuffer(dataList: List<T>) {
        mutex.withLock {
            val list = if (
                failBuffer.size + dataList.size <= thresholdSize
            ) {
                dataList
            } else {
                // With 990 stored, 20 incoming and cap 1000, only the first 10 are kept and the
                // rest are dropped.
                dataList.take(thresholdSize - failBuffer.size)
            }

            failBuffer.addAll(list)
        }
    }

    override suspend fun failBufferIsNotEmpty(): Boolean =
        mutex.withLock { failBuffer.isNotEmpty() }

    override suspend fun popFailBuffer(): List<T> = mutex.withLock {
        val newFailData = failBuffer.toMutableList()
        failBuffer.clear()
        return@withLock newFailData
    }
}
