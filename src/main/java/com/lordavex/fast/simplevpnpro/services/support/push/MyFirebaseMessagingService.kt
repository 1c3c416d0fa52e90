package com.lordavex.fast.simplevpnpro.services.support.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.services.support.Message
import com.lordavex.fast.simplevpnpro.services.support.MessageDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles push messages for support chat.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var messageDao: MessageDao

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    @DefaultDispatcher
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var notificationHelper: SupportNotificationHelper

    override fun onCreate() {
        super.onCreate()
        (application as MyApplication).appComponent
            .myFirebaseMessagingServiceComponent()
            .create()
            .inject(this)
    }

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages whose deeplink is support-chat are handled. All others are ignored.
        if (remoteMessage.data["deeplink"] == "support-chat") {
            val id = remoteMessage.data["message_id"]
            val title = remoteMessage.data["title"]
            val description = remoteMessage.data["description"]

            // All three fields must be present. A message missing any of them shows no
            // notification and starts no task.
            if (id != null && title != null && description != null) {
                // The notification is shown on the calling thread before the background task is
                // launched.
                notificationHelper.showNotification(
                    id,
                    title,
                    description
                )

                // The support answer is kept as an unread chat message, so the messages screen
                // shows it before the next poll.
                coroutineScope.launch(dispatcher) {
                    messageDao.insertIgnore(Message(id = id, message = description, from = "server"))
                }
            }
        }
    }
}
