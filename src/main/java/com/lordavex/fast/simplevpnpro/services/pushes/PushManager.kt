/*
 * Schedules delayed notifications through WorkManager: schedulePush turns a PushData into tagged
 * one-time work that runs NotificationWorker after pushDelayMillis, and cancelPush cancels every
 * request sharing that tag.
 */
package com.lordavex.fast.simplevpnpro.services.pushes

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class PushManager(
    private val context: Context
) {

    fun cancelPush(pushTag: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(pushTag)
    }

    fun schedulePush(data: PushData) {
        // Keys are literals that must match NotificationWorker's TITLE_KEY, MESSAGE_KEY and
        // SCREEN_DESTINATION_ID, or the worker falls back to its placeholder text.
        val inputData = Data.Builder()
            .putString("title", data.title)
            .putString("message", data.message)
            .apply {
                // A null ID leaves the key out, so the worker reads its -1 fallback and opens the
                // main screen.
                if (data.activityDestinationId != null) {
                    putInt("screen_destination_id", data.activityDestinationId)
                }
            }
            .build()

        val pushRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .addTag(data.pushTag)
            .setInputData(inputData)
            .setInitialDelay(
                duration = data.pushDelayMillis,
                timeUnit = TimeUnit.MILLISECONDS
            )
            .build()

        WorkManager.getInstance(context).enqueue(pushRequest)
    }
}
