package com.lordavex.fast.simplevpnpro.services.support.push

import com.lordavex.dagger_qualifiers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Keeps the ids of the support pushes shown and not yet read; the home screen shows their count.
 */
class SupportNotificationStore(
    private val dao: SupportNotificationDao,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {

    val activeNotificationsCount: Flow<Long> = dao.getCount()

    fun add(messageId: String) {
        coroutineScope.launch(dispatcher) { dao.insertById(messageId) }
    }

    fun clear() {
        coroutineScope.launch(dispatcher) { dao.deleteAll() }
    }
}
