/*
 * Emits the milliseconds left until endTime about once a second, then a final 0, and completes.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import com.lordavex.common.currentTimeMillis
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun countdownTo(endTime: Long): Flow<Long> {
    return flow {
        while (true) {
            val remaining = endTime - currentTimeMillis()
            // If endTime has already passed, the flow emits a single 0 and never a negative value.
            if (remaining <= 0) {
                emit(0)
                break
            }
            emit(remaining)
            delay(1000)
        }
    }
}
