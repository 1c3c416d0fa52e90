package com.lordavex.fast.simplevpnpro.services.pushes

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory

/**
 * Posts one notification built from its input data. The keys in the companion object are the
 * contract with whoever enqueues this worker.
 */
class NotificationWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Creates a deep link PendingIntent that will open the app and
     * navigate directly to the specified destination.
     *
     * It uses the app's navigation graph to guide the user through the app to the specified screen.
     */
    private fun createPendingIntent(): PendingIntent {
        val builder = NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java) // The activity to open
            .setGraph(R.navigation.mobile_navigation)   // The navigation graph that contains the destination

        // Retrieve the destination screen ID from the worker's input data
        // If no valid ID is provided (e.g., -1), simply open the main screen
        val navDestinationId = inputData.getInt(SCREEN_DESTINATION_ID, -1)

        // Set the deep link destination only if the provided ID is valid
        if (navDestinationId > -1) builder.setDestination(navDestinationId)

        return builder.createPendingIntent()
    }

    private fun showNotification(
        title: String,
        message: String
    ) {
        // CHANNEL_ID must name a channel already registered with the system. On Android 8.0 and
        // later, a notification posted to an unknown channel is not shown. All pushes share one
        // group named after this class.
        val notification = NotificationBuilderFactory(applicationContext).createBuilder(
            channelIdPrefix = CHANNEL_ID,
            pendingIntent = createPendingIntent()
        )
            .setWhen(0)
            .setCategory(NotificationCompat.CATEGORY_PROMO)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSilent(false)
            .setGroup(NotificationWorker::class.java.simpleName)
            .setContentTitle(title)
            .setContentText(message)
            .build()

        val manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed id 1 means each new push replaces any earlier one still on screen rather than
        // stacking beside it.
        manager.notify(
            1,
            notification
        )
    }

    /**
     * A missing title or message falls back to placeholder text, so the worker always posts
     * something. It always returns success, so WorkManager never retries a run.
     */
    override fun doWork(): Result {
        val title = inputData.getString(TITLE_KEY) ?: "Title"
        val message = inputData.getString(MESSAGE_KEY) ?: "Message"

        showNotification(
            title = title,
            message = message
        )
        return Result.success()
    }

    companion object {
        /**
         * Read with a default of -1, so only non-negative ids are treated as a destination.
         */
        const val SCREEN_DESTINATION_ID = "screen_destination_id"

        /**
         * PushManager writes these keys as string literals. Both sides must stay equal, or the
         * worker silently uses its fallback text.
         */
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"

        const val CHANNEL_ID = "push_notific_channel"
    }
}
