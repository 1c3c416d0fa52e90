/*
 * Keeps process-wide state in a companion object: the application instance, which must be assigned
 * before the application getter or the service start is used, and lazily built singletons from
 * SingletonFactory that the typed getters cast on each read. It also picks the active profile
 * pair, preferring a device profile over the stored one. It starts the proxy or VPN service chosen
 * by the service mode setting.
 */
package app.core

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.boot.DeviceProfileStore
import app.database.ProfilePair
import app.factory.SingletonFactory
import app.helpers.AppHelpers
import app.settings.ServiceSettings
import app.storage.DatabaseAccess
import app.util4.SerializationUtils
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.Profile
import com.lordavex.fast.simplevpnpro.MyApplication
import java.io.IOException
import android.database.SQLException

abstract class AppGlobals : androidx.work.Configuration.Provider {

    companion object {
        @JvmStatic
        lateinit var app: MyApplication

        @JvmStatic
        var appComponent: fl.y0_2? = null

        /**
         * Each lazy field runs its factory once, on the first read of value, through the default
         * synchronized lazy that createLazy builds.
         */
        @JvmField
        val lazyPreferences =
            AppHelpers.createLazy(SingletonFactory(8))

        @JvmField
        val lazyConnectivityManager =
            AppHelpers.createLazy(SingletonFactory(10))

        @JvmField
        val lazyNotificationManager =
            AppHelpers.createLazy(SingletonFactory(3))

        @JvmField
        val lazyStorage =
            AppHelpers.createLazy(SingletonFactory(4))

        @JvmField
        val lazyClipboard =
            AppHelpers.createLazy(SingletonFactory(5))

        @JvmField
        val lazyApplication =
            AppHelpers.createLazy(SingletonFactory(6))

        @JvmField
        val lazyPackageInfo =
            AppHelpers.createLazy(SingletonFactory(7))

        @JvmStatic
        val application: Application
            get() = app

        /**
         * This function provides information on connectivity.
         */
        @JvmStatic
        val connectivityManager: ConnectivityManager
            get() = lazyConnectivityManager.value as ConnectivityManager

        /**
         * Returns the device profile when enabled and present, otherwise the stored profile
         * with its UDP fallback; null when there is no stored profile.
         */
        @JvmStatic
        fun loadSelectedProfile(): ProfilePair? {
            // A device profile is used only when the setting is on and one is stored; otherwise
            // the lookup falls through to the database.
            if (ServiceSettings.usesDeviceProfile()) {
                val deviceProfile = DeviceProfileStore.loadDeviceProfile()
                if (deviceProfile != null) return deviceProfile
            }
            val id = ServiceSettings.currentProfileId()
            // The cannot-open case is caught before SQLException, its superclass, so it surfaces
            // as IOException instead of being logged and treated as a missing profile.
            val profile: Profile? = try {
                DatabaseAccess.profileDao().getById(id)
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e: SQLException) {
                pm.d.a.j(e)
                null
            }
            if (profile == null) return null
            // The second element of the pair is null when the profile has no UDP fallback id.
            val udpFallback = profile.udpFallback
            return ProfilePair(
                profile,
                if (udpFallback != null) SerializationUtils.findProfileById(udpFallback.toLong()) else null
            )
        }

        @JvmStatic
        val cachedApplication: Application
            get() = lazyApplication.value as Application

        @JvmStatic
        val notificationManager: NotificationManager
            get() = lazyNotificationManager.value as NotificationManager

        @JvmStatic
        fun startBackgroundService() {
            // An unknown mode throws UnknownError before any intent is sent; for example, a mode
            // of "vpn" starts VpnService.
            ContextCompat.startForegroundService(application, Intent(application, when (ServiceSettings.serviceMode()) {
                "proxy" -> ProxyService::class.java
                "vpn" -> VpnService::class.java
                else -> throw UnknownError()
            }))
        }
    }
}
