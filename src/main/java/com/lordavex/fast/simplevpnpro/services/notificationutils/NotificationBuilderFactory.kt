/*
 * Builds preset NotificationCompat builders for ongoing, silent, minimum-priority service
 * notifications that stay hidden on the lock screen. On API 26 and up, each call first registers a
 * channel whose id is the caller's prefix plus a suffix taken from the English app name, then
 * builds on that channel. Tapping opens MainActivity unless the caller passes its own
 * PendingIntent, and an optional "open" action reuses the same intent. Callers set the title and
 * text themselves.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.IconCompat
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.getEnglishAppName
import java.util.Locale

class NotificationBuilderFactory(
    private val context: Context,
) {

    /**
     * Computed once per factory, on first use. An English name of "My App" becomes "_myapp". Only
     * space characters are removed, so tabs or other whitespace inside the name remain.
     */
    private val channelIdAppendix: String by lazy {
        getEnglishAppName(context)
            .trim()
            .replace(" ", "")
            .lowercase()
            .let { "_$it" }
    }

    fun createBuilder(
        channelIdPrefix: String,
        pendingIntent: PendingIntent? = null,
        withDefaultAction: Boolean = true,
        channelImportance: Int = NotificationManagerCompat.IMPORTANCE_MIN,
    ): NotificationCompat.Builder {
        val channelId = channelIdPrefix + channelIdAppendix

        // Channels exist only from API 26, and the older builder constructor takes no channel id.
        val compatNotificationBuilder = if (SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, channelImportance)
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }

        val launchIntent = Intent(context.applicationContext, MainActivity::class.java).run {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            this
        }

        // Request code 0 with the same intent gives the same PendingIntent for every builder from
        // this factory. FLAG_IMMUTABLE satisfies the mutability flag that API 31 and up requires.
        val contentIntent =
            pendingIntent ?: PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

        // Priority and silence set here govern devices below API 26; on newer ones the channel's
        // importance decides.
        compatNotificationBuilder
            .setWhen(currentTimeMillis())
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setLargeIcon(safelyGetBitmap(R.drawable.ic_app_notify))
            .setSmallIcon(IconCompat.createWithBitmap(safelyGetBitmap(R.drawable.notify_icon)))
            .setStyle(NotificationCompat.BigTextStyle())
            .setLocalOnly(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSilent(true)
            .setContentIntent(contentIntent)

        if (withDefaultAction) {
            // Icon id 0 gives the action no icon, and the action fires the same intent as tapping
            // the notification.
            compatNotificationBuilder.addAction(
                0,
                context.getString(R.string.open),
                contentIntent
            )
        }

        return compatNotificationBuilder
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelImportance: Int) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = context.getString(R.string.channel_name)

        val nChannel = NotificationChannel(
            channelId,
            name,
            channelImportance,
        )

        nChannel.description = context.getString(R.string.channel_description)
        nChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        nChannel.setShowBadge(false)

        nm.createNotificationChannel(nChannel)
    }

    // Falls back to a transparent bitmap when the resource cannot be decoded.
    private fun safelyGetBitmap(@DrawableRes iconId: Int): Bitmap {
        // BitmapFactory returns null rather than throwing for resources it can't decode, such as
        // vector drawables, so both null and exceptions lead to the fallback.
        return runCatching { BitmapFactory.decodeResource(context.resources, iconId) }.getOrNull()
            ?: generateEmptyBitmap()
    }

    private fun generateEmptyBitmap() : Bitmap {
        return createBitmap(100, 100).also {
            val cv = Canvas(it)
            cv.drawRect(0.0F, 0.0F, 100.0F, 100.0F, Paint().apply {
                color = Color.TRANSPARENT
            })
        }
    }
}
