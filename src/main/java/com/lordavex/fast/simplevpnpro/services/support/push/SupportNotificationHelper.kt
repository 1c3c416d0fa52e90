/*
 * Each push id drives two things: the system notification uses id.hashCode() as its notification
 * id, and the same id is recorded in the store. clearNotifications undoes both, cancelling by the
 * same hash and emptying the store. The manager, the intent and the pending intent are each built
 * lazily on first use and then reused. The pending intent wraps the lazy intent, so every
 * notification shares one tap target.
 */
package com.lordavex.fast.simplevpnpro.services.support.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory
import com.lordavex.fast.simplevpnpro.services.support.Message

/**
 * Shows a notification for each support push; tapping it opens MainActivity on the messages
 * screen. The store counts the pushes not yet read.
 */
class SupportNotificationHelper(
    private val context: Context,
    private val notificationBuilderFactory: NotificationBuilderFactory,
    private val store: SupportNotificationStore,
) {

    /**
     * Created on first access and reused for every notify and cancel call.
     */
    private val notificationManager by lazy {
        SupportNotificationHelperFunction(this, 0).invoke() as NotificationManagerCompat
    }

    private val openSupportIntent by lazy {
        SupportNotificationHelperFunction(this, 1).invoke() as Intent
    }

    private val openSupportPendingIntent by lazy {
        SupportNotificationHelperFunction(this, 2).invoke() as PendingIntent
    }

    fun showNotification(id: String, title: String, description: String) {
        val notification = notificationBuilderFactory.createBuilder(
            channelIdPrefix = CHANNEL_ID,
            pendingIntent = openSupportPendingIntent,
            withDefaultAction = false,
            channelImportance = NotificationManagerCompat.IMPORTANCE_HIGH,
        )
            .setOngoing(false)
            .setAutoCancel(true)
            .setSilent(false)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentTitle(title)
            .setContentText(description)
            .build()
        try {
            // Because the notification id is the hash of the push id, a second push with the same
            // id replaces the first notification instead of adding another.
            notificationManager.notify(id.hashCode(), notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: the message is still counted below.
        }
        // Recorded even when notify threw, so the unread count also includes pushes the user could
        // not see.
        store.add(id)
    }

    /**
     * The messages were seen: their notifications go and the unread count starts again.
     */
    fun clearNotifications(messages: List<Message>) {
        // Cancels by the same hash that showNotification used; store.clear then removes every
        // stored id, not only the ids of these messages.
        messages.forEach { notificationManager.cancel(it.id.hashCode()) }
        store.clear()
    }

    companion object {
        const val CHANNEL_ID = "support_chat_channel"
        const val EXTRA_OPEN_SUPPORT = "open_support_chat"

        @JvmStatic
        fun shouldOpenSupportScreen(intent: Intent): Boolean =
            intent.getBooleanExtra(EXTRA_OPEN_SUPPORT, false)

        @JvmStatic
        fun createNotificationManager(helper: SupportNotificationHelper): NotificationManagerCompat =
            NotificationManagerCompat.from(helper.context)

        @JvmStatic
        fun createOpenSupportIntent(helper: SupportNotificationHelper): Intent =
            Intent(helper.context.applicationContext, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra(EXTRA_OPEN_SUPPORT, true)

        @JvmStatic
        fun createOpenSupportPendingIntent(helper: SupportNotificationHelper): PendingIntent =
            PendingIntent.getActivity(
                helper.context,
                CHANNEL_ID.hashCode(),
                helper.openSupportIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
    }
}
