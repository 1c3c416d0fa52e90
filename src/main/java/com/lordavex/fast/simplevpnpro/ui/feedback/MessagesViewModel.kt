/*
 * Backs the support chat screen: it shares the repository's message stream, marks messages as read
 * and sends new ones. The stream starts eagerly in viewModelScope on the IO dispatcher and replays
 * the latest emission to each new collector, so a screen that resubscribes after a configuration
 * change gets the current list at once. Read-marking runs in viewModelScope and is cancelled when
 * the view model is cleared.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.common.OkResponse
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.support.Message
import com.lordavex.fast.simplevpnpro.services.support.MessageRepository
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * View model for Messages fragment
 */
class MessagesViewModel(
        private val messageRepository: MessageRepository,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val notificationHelper: SupportNotificationHelper
) : ViewModel() {

    /**
     * All messages
     */
    val messages = messageRepository.getMessages()
            .shareIn(viewModelScope + ioDispatcher, SharingStarted.Eagerly, 1)

    /**
     * mark messages as read
     */
    fun markAsViewed(unreadMsg: List<Message>) {
        viewModelScope.launch {
            // Runs before the notifications for the same messages are cleared; if markAsRead
            // throws, clearNotifications is not reached.
            messageRepository.markAsRead(unreadMsg)
            notificationHelper.clearNotifications(unreadMsg)
        }
    }

    /**
     * Send new message
     */
    suspend fun sendMessage(message: String): OkResponse {
        // Not launched in viewModelScope, so the caller's coroutine decides where this runs and
        // when it is cancelled.
        return messageRepository.sendMessage(message)
    }
}
