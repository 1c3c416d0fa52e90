/*
 * Records one-time analytics events for VPN usage: the first toggle click, the first disconnect
 * click, the first successful connection, and a connection that stays up long enough. Each event
 * goes through logOnce, which reads a persisted boolean from ConfigStore, stores true and sends
 * the analytic log only when it was unset, then raises an in-memory flag so later calls skip the
 * store. onStateChanged feeds connection states in and drops repeats; a connected state starts a
 * delayed job held in stableConnectionJob, and any other state cancels it. Click handlers launch
 * on the IO dispatcher and each takes its own mutex.
 */
package com.lordavex.fast.simplevpnpro.services.metrics

import app.config.ConfigStore
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Class responsible for collecting analytics metrics related to VPN connection behavior.
 *
 * It tracks events such as:
 * - First VPN connection toggle click
 * - First successful connection
 * - First disconnect click
 * - Stable connection duration
 *
 * Metrics are stored in persistent preferences and only logged once to avoid duplicates.
 */
class VpnMetricsCollector(
    private val logService: LogService,
    private val settings: ConfigStore,
    private val scope: CoroutineScope,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @param:CompletedJob private val completedJob: Job,
) {

    companion object {
        private const val KEY_FIRST_SUCCESS_CONNECT = "HAS_FIRST_CLICK_ON_VPN"
        private const val KEY_HAS_STABLE_CONNECTION = "HAS_STABLE_CONNECTION"
        private const val KEY_FIRST_DISCONNECT_CLICK = "KEY_FIRST_DISCONNECT_CLICK"
        private const val KEY_FIRST_CLICK_TOGGLE = "HAS_FIRST_CLICK_VPN_CONNECT_TOGGLE"
    }

    private val tag = "VpnMetrics"
    /**
     * Each mutex guards one flag check plus logOnce, so two quick clicks cannot both see the flag
     * unset and log twice.
     */
    private val clickMutex: Mutex = Mutex()
    private val disconnectClickMutex: Mutex = Mutex()
    private val connectMutex: Mutex = Mutex()

    /**
     * Starts as the already completed job, so the first cancelAndJoin in onConnection returns at
     * once.
     */
    private val stableConnectionJob: MutableStateFlow<Job> = MutableStateFlow(completedJob)

    /**
     * Null at start, so the first state ever received always passes the repeat check in
     * onStateChanged.
     */
    private var previousState: ConnectionState? = null
    private var hasLoggedFirstConnect: Boolean = false
    private var hasLoggedFirstDisconnectClick: Boolean = false
    private var hasLoggedStableConnection = false
    private var hasLoggedFirstClick = false

    private suspend fun logOnce(
        key: String,
        flagSetter: () -> Unit,
        event: String,
    ) {
        // Only the first emission is read; a missing key counts as false.
        val alreadyLogged: Boolean = settings.getBoolean(key, false).first()
        if (!alreadyLogged) {
            settings.set(key, true)
            logService.analyticLog(tag, event)
        }
        // Runs even when nothing was logged, so a flag persisted by an earlier run also
        // short-circuits later calls in this instance.
        flagSetter()
    }

    private suspend fun onConnection(isConnected: Boolean) {
        if (isConnected) {
            onVpnConnectedSuccessfully()
        }
        // Cancel any pending stable-connection check before replacing it
        var oldJob = stableConnectionJob.value
        oldJob.cancelAndJoin()

        // compareAndSet stores the new job only if no other caller replaced the value since it was
        // read; on a lost race the fresh job is cancelled, the newer job is cancelled too, and the
        // loop retries.
        while (true) {
            val newJob = if (isConnected) {
                scope.launch(ioDispatcher) {
                    if (hasLoggedStableConnection) {
                        return@launch
                    }
                    // The connection counts as stable once it has stayed up for 10 minutes
                    delay(10.minutesToMillis())
                    logOnce(KEY_HAS_STABLE_CONNECTION, { hasLoggedStableConnection = true }, "has_stable_connection")
                }
            } else {
                // On disconnect the flow keeps the job that was just cancelled, so no timer stays
                // pending.
                oldJob
            }
            val isSet = stableConnectionJob.compareAndSet(oldJob, newJob)
            if (isSet) {
                break
            } else {
                newJob.cancel()
                oldJob = stableConnectionJob.value
                oldJob.cancelAndJoin()
            }
        }

    }

    private fun onVpnConnectedSuccessfully() {
        scope.launch(ioDispatcher) {
            connectMutex.withLock {
                if (hasLoggedFirstConnect.not()) {
                    logOnce(KEY_FIRST_SUCCESS_CONNECT, { hasLoggedFirstConnect = true }, "first_success_connect")
                }
            }
        }
    }

    /**
     * Answers from memory once the flag is set; otherwise it falls back to the stored value.
     */
    suspend fun hasDisconnectClicked(): Boolean {
        if (!hasLoggedFirstDisconnectClick) {
            return settings.getBoolean(KEY_FIRST_DISCONNECT_CLICK, false).first()
        }
        return true
    }

    suspend fun hasEverHadStableConnection(): Boolean {
        if (!hasLoggedStableConnection) {
            return settings.getBoolean(KEY_HAS_STABLE_CONNECTION, false).first()
        }
        return true
    }

    fun onDisconnectClicked() {
        scope.launch(ioDispatcher) {
            disconnectClickMutex.withLock {
                if (hasLoggedFirstDisconnectClick.not()) {
                    logOnce(KEY_FIRST_DISCONNECT_CLICK, { hasLoggedFirstDisconnectClick = true }, "first_disconnect_click")
                }
            }
        }
    }

    suspend fun onStateChanged(state: ConnectionState) {
        // Example: connected then connected again triggers nothing the second time, while
        // connected then disconnected cancels the pending stable timer.
        if (state == previousState) {
            return
        }
        previousState = state
        val isConnected = state == ConnectionState.connected
        onConnection(isConnected)
    }

    fun onVpnToggleClicked() {
        scope.launch(ioDispatcher) {
            clickMutex.withLock {
                if (hasLoggedFirstClick.not()) {
                    logOnce(KEY_FIRST_CLICK_TOGGLE, { hasLoggedFirstClick = true }, "first_connect_click")
                }
            }
        }

    }
}
