/*
 * Hands each value set through update to one collector, which sees it once; after delivery the
 * shared state returns to null, and filterNotNull hides that null.
 */
package com.lordavex.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

class SelfResettingFlow<T : Any> {
    private val state = MutableStateFlow<T?>(null)

    fun update(value: T) {
        state.update { value }
    }

    // Each value is delivered once, then the state is reset to null
    val flow: Flow<T> = state
        .onSubscription {
            // A second concurrent collector pushes the count above one, so it fails as soon as it
            // subscribes.
            if (state.subscriptionCount.value > 1) {
                throw IllegalStateException(
                    "Multiple subscriptions detected in ConsumableFlow. " +
                        "Current subscription count: ${state.subscriptionCount.value}. " +
                        "This flow is designed for a single subscriber at a time. " +
                        "Ensure only one subscription exists concurrently."
                )
            }
        }
        .transform { value ->
            emit(value)
            // Resets only if no newer value arrived while emit ran; a newer value stays and is
            // delivered next.
            state.compareAndSet(value, null)
        }
        .filterNotNull()
}
