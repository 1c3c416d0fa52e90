/*
 * Runs a foreground service that posts an informational notification and decides, through one
 * combined flow, whether to keep it up or leave foreground. On create and on every start command
 * it first posts a minimum-priority notification through startForeground. A coroutine launched in
 * onCreate then collects the decision: false calls stopForegroundProperly, and true rebuilds the
 * notification with a title and, for premium users, a connect action. The decision merges a hide
 * setting, the VPN connection state, a feature toggle with id 1, and the custom text from the
 * start intent.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import app.config.ConfigStore
import com.lordavex.common.SettingKeys
import com.lordavex.common.getClassNameTag
import com.lordavex.common.stopForegroundProperly
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@StabilityInferred(parameters = 0)
class AlwaysNotifyService : Service() {

    private val tag = getClassNameTag()

    /**
     * Holds the collector launched in onCreate so onDestroy or a failed showEmptyNotification can
     * cancel it; it is null until onCreate runs.
     */
    private var foregroundJob: Job? = null

    @Inject
    lateinit var vpnService: VPNServiceInterface

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var notificationFactory: NotificationBuilderFactory

    @Inject
    lateinit var settingRepository: ConfigStore

    @Inject
    lateinit var featureTogglesRepo: FeatureTogglesRepository

    @Inject
    lateinit var premiumStatusRepository: PremiumStatusRepository

    /**
     * Lazy because premiumStatusRepository is set only by inject in onCreate; showNotification is
     * passed just the first value read for each decision.
     */
    internal val isPremiumActive by lazy {
        premiumStatusRepository.isPremiumActive
    }

    /**
     * Built once on first use and re-added by showNotification whenever the premium flag is true.
     */
    private val connectAction by lazy {
        NotificationCompat.Action(
            0,
            getString(R.string.connect),
            createConnectIntent()
        )
    }

    /**
     * Shared by both display paths, so the minimum priority set in showEmptyNotification also
     * applies to notifications built by showNotification.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        notificationFactory.createBuilder(NOTIFICATION_CHANNEL_ID)
            .setShowWhen(false)
    }

    /**
     * Null means no custom text; onStartCommand overwrites it on every start, so a later start
     * without the extra clears it.
     */
    private val customNotificationTextFlow = MutableStateFlow<String?>(null)

    // Setting (show notification). if true -> do not show/hide
    private val isHideBySettingsFlow by lazy {
        settingRepository.getBoolean(SettingKeys.HIDE_ALWAYS_NOTIFY, false)
    }

    // if vpn disabled -> show ALWAYS notification
    private val isVpnDisconnectedFlow by lazy {
        vpnService.state
            .map {
                ConnectionState.disconnected == it
            }
            .distinctUntilChanged()
    }

    // cloud -> show ALWAYS notification
    private val isEnabledByFeatureTogglesFlow by lazy {
        featureTogglesRepo.featureToggles
            .map {
                // True only if a toggle with id 1 exists and is enabled; a missing toggle counts
                // as disabled.
                it.find {
                    it.id == 1L
                }?.enabled == true
            }
    }

    // custom text passed with the start intent -> show ALWAYS notification
    private val hasCustomTextFlow = customNotificationTextFlow
        .map { text ->
            text != null
        }
        .distinctUntilChanged()

    // final decision to show ALWAYS notification
    private val shouldShowNotificationFlow by lazy {
        // Branches are checked in order. For example, hideBySettings=true, vpnDisconnected=true,
        // toggle=false and hasCustomText=true gives true through the custom-text branch. A
        // connected VPN gives false in every case. The value is true before any source emits and
        // is shared in the injected scope only while collected.
        combine(
            isHideBySettingsFlow,
            isVpnDisconnectedFlow,
            isEnabledByFeatureTogglesFlow,
            hasCustomTextFlow
        ) { hideBySettings, vpnDisconnected, enabledByFeatureToggles, hasCustomText ->
            when {
                // Read only when one of the four sources emits, so a change here alone does not
                // re-run the decision.
                VPNCommonService.isShowingNotification() -> false

                !hideBySettings && vpnDisconnected && enabledByFeatureToggles -> true

                hasCustomText && vpnDisconnected -> true

                else -> false
            }
        }.distinctUntilChanged()
            .stateIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = true
            )
    }

    private fun createConnectIntent(): PendingIntent {
        val connectIntent = Intent(this, VpnControlReceiver::class.java).apply {
            action = "vpn.ACTION_CONNECT"
        }
        return PendingIntent.getBroadcast(
            this, 1, connectIntent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returning null means the service can be started but not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun showEmptyNotification(from: String) {
        try {
            logService.analyticLog(tag, "showEmptyNotification from $from")
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN)
            // current notification builder update current foreground notification
            startForeground(NOTIFICATION_ID, notificationBuilder.build())
            // When called from onCreate the collector has not started yet, so this reads the
            // initial true and keeps the notification up.
            if (!shouldShowNotificationFlow.value) {
                stopForegroundProperly()
            }
        } catch (th: Throwable) {
            logService.analyticLog(tag, "show_notification_failed", th.message)
            // On failure the collector is cancelled before stopSelf so it cannot call
            // startForeground again.
            foregroundJob?.cancel()
            stopSelf()
        }
    }

    internal fun showNotification(isPremiumActive: Boolean) {
        // Text from the latest start intent wins over the default title.
        val title = customNotificationTextFlow.value ?: getString(R.string.m_secure_your_wifi)
        notificationBuilder.setContentTitle(title)
        // Clearing first means the connect action appears at most once and only when this call's
        // premium flag is true.
        notificationBuilder.clearActions()
        if (isPremiumActive) {
            notificationBuilder.addAction(connectAction)
        }
        try {
            // current notification builder update current foreground notification
            startForeground(NOTIFICATION_ID, notificationBuilder.build())
        } catch (th: Throwable) {
            logService.logError(tag, "showNotification", th)
        }
    }

    override fun onCreate() {
        (applicationContext as MyApplication).alwaysNotifyComponent.inject(this)
        // Injection above must precede this call, because the lazy properties it touches read
        // injected fields.
        showEmptyNotification("onCreate")
        foregroundJob = coroutineScope.launch(ioDispatcher) {
            // collectLatest cancels an unfinished showNotification, including its wait on the
            // premium flow, when a newer decision arrives.
            shouldShowNotificationFlow.collectLatest { shouldShow ->
                if (!shouldShow) {
                    stopForegroundProperly()
                } else {
                    showNotification(isPremiumActive.first())
                }
            }
        }
    }

    override fun onDestroy() {
        foregroundJob?.cancel()
        stopForegroundProperly()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        showEmptyNotification("onStartCommand")
        // A non-null text can make the decision true while the VPN is disconnected even if the
        // setting hides it or the toggle is off.
        customNotificationTextFlow.value = intent?.getStringExtra(EXTRA_NOTIFICATION_TEXT)
        // START_STICKY lets the system recreate the service after it is killed. A recreated start
        // may carry a null intent, which clears the custom text.
        return START_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 1447047423
        /**
         * Key of the optional String extra read by onStartCommand.
         */
        const val EXTRA_NOTIFICATION_TEXT = "ALWAYS_NOT_EXTRA_NOTIFICATION"
        const val NOTIFICATION_CHANNEL_ID = "vpn-service-info"
    }
}
