package com.lordavex.logger.impl.reporter.sarvar

interface HotBuffer<T> {
    suspend fun addToFailBuffer(dataList: List<T>)
    /**
     * A true result can be stale by the time popFailBuffer runs.
     */
    suspend fun failBufferIsNotEmpty(): Boolean

    /**
     * Возвращает данные из буфера и очищает его содержимое.
     * Синхронизирует буфер [Mutex].
     */
    suspend fun popFailBuffer(): List<T>
}
