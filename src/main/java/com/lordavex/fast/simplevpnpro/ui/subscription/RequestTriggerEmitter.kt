package com.lordavex.fast.simplevpnpro.ui.subscription

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Отправляет событие триггеру, который запускает загрузку статуса премиум-подписки.
 */
internal object RequestTriggerEmitter {
    /** Генерирует событие, когда нужно (пере-)загрузить статус. */
    suspend fun emitRequest(trigger: MutableSharedFlow<Unit>) {
        // With no subscribers and no replay, this event is not kept.
        trigger.emit(Unit)
    }
}
