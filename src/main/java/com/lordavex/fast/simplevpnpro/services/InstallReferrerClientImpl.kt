/*
 * Reports the Play install referrer to analytics once per install, and retries when the referrer
 * service is unavailable or disconnects. init reads a stored flag on the IO dispatcher and opens
 * the connection only if no result has been recorded yet. The listener then handles the setup
 * result: a usable answer is logged and marks the flag, and the connection is closed.
 * restartConnection schedules a new attempt on the main looper after two seconds, sharing the
 * attempts counter with later retries, until the limit is passed.
 */
package com.lordavex.fast.simplevpnpro.services

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import app.config.ConfigStore
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InstallReferrerClientImpl(
    private val settingRepository: ConfigStore,
    private val logService: LogService,
    appContext: Context,
    private val coroutineScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    private val tag = getClassNameTag()

    /**
     * Built once and reused for every retry, so the same listener and client carry across
     * restarts.
     */
    private val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(appContext).build()
    private val listener = object : InstallReferrerStateListener {
        override fun onInstallReferrerServiceDisconnected() {
            restartConnection()
        }

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                // The OK and FEATURE_NOT_SUPPORTED branches are the only ones that set the flag,
                // so later init calls skip the referrer entirely.
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val bundle = Bundle()
                    bundle.putString("referrerUrl", response.installReferrer)
                    bundle.putLong("referrerClickTime", response.referrerClickTimestampSeconds)
                    bundle.putLong("appInstallTime", response.installBeginTimestampSeconds)
                    logService.analyticLog(tag, "install_referrer", bundle)
                    settingRepository.set("install_referrer_data_received", true)
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    logService.analyticLog(tag, "install_referrer", "FEATURE_NOT_SUPPORTED")
                    settingRepository.set("install_referrer_data_received", true)
                }

                // The return skips the endConnection at the bottom, so the connection is left to
                // the delayed restart.
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    logService.analyticLog(tag, "install_referrer", "SERVICE_UNAVAILABLE")
                    restartConnection()
                    return
                }
                // DEVELOPER_ERROR and PERMISSION_ERROR are logged without setting the flag, so the
                // next init tries again; any other code is neither logged nor flagged and only
                // ends the connection.
                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> logService.analyticLog(tag, "install_referrer", "DEVELOPER_ERROR")
                InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR -> logService.analyticLog(tag, "install_referrer", "PERMISSION_ERROR")
            }
            referrerClient.endConnection()
        }
    }

    /**
     * Starts at 1 and rises with each scheduled retry: 1→2, 2→3, 3→4, then 4 > 3 ends the
     * connection, giving at most three retries.
     */
    private var attempts = 1

    private fun restartConnection() {
        // Once the limit is passed, no more retries are scheduled and the flag stays unset.
        if (attempts > 3) {
            referrerClient.endConnection()
        } else {
            attempts++
            Handler(Looper.getMainLooper()).postDelayed(
                { referrerClient.startConnection(listener) },
                2000
            )
        }
    }

    private suspend fun shouldStart(): Boolean {
        return !settingRepository.getBoolean("install_referrer_data_received", false).first()
    }

    fun init() {
        coroutineScope.launch(ioDispatcher) {
            if (shouldStart()) {
                referrerClient.startConnection(listener)
            }
        }
    }
}
