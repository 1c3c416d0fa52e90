// Stand-in for the shadowsocks-android core library (com.github.shadowsocks.Core), served by no
// registry. init keeps the application and the activity that notifications open, and registers
// the core's notification channels.
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
        private set

    lateinit var configureIntent: (Context) -> PendingIntent
        private set

    val notification: NotificationManager
        get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Does only what is shown; the shadowsocks-android init also sets up further services, such as
     * its storage and work scheduling.
     */
    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        configureIntent = {
            PendingIntent.getActivity(
                it, 0, Intent(it, configureClass.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                PendingIntent.FLAG_IMMUTABLE,
            )
        }
        System.setProperty("kotlinx.coroutines.debug", "on")
        if (Build.VERSION.SDK_INT >= 26) {
            notification.createNotificationChannels(
                listOf(
                    NotificationChannel("service-vpn", "VPN service",
                        if (Build.VERSION.SDK_INT >= 28) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-proxy", "Proxy service", NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-transproxy", "Transproxy service", NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-subscription", "Subscription", NotificationManager.IMPORTANCE_DEFAULT),
                )
            )
        }
    }
}
