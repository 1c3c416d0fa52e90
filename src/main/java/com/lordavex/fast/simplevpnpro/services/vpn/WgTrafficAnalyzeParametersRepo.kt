/*
 * Tracks whether the device screen is locked and turns that into a delay timeout, exposed as a
 * StateFlow. A receiver registered in init listens for screen broadcasts. On screen off it marks
 * the screen locked directly. On screen on or user present it asks the keyguard manager, because
 * the screen can come on while the keyguard still shows. The mapped flow is shared eagerly on the
 * given scope plus dispatcher and starts with the unlocked timeout, so readers have a value before
 * any broadcast arrives.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

internal class WgTrafficAnalyzeParametersRepo(
    context: Context,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) {
    /**
     * The cast needs the service to exist; a null result would throw here during construction.
     */
    private val keyguardManager =
        ContextCompat.getSystemService(context, KeyguardManager::class.java) as KeyguardManager

    /**
     * Starts as unlocked, which matches the initial TIMEOUT_WHEN_UNLOCKED value of
     * trafficDelayTimeout.
     */
    private val isScreenLocked = MutableStateFlow(false)

    val trafficDelayTimeout = isScreenLocked.map {
        if (it) {
            TIMEOUT_WHEN_LOCKED
        } else {
            TIMEOUT_WHEN_UNLOCKED
        }
    }.stateIn(
        coroutineScope.plus(dispatcher),
        SharingStarted.Eagerly,
        TIMEOUT_WHEN_UNLOCKED
    )

    private val screenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Screen on, user present and screen off change the state; any other action leaves it as it is.
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> {
                    refreshScreenState()
                }

                Intent.ACTION_SCREEN_OFF -> {
                    // Screen off counts as locked without asking the keyguard.
                    isScreenLocked.update { true }
                }
            }
        }
    }

    init {
        val filter = IntentFilter();
        with(filter) {
            addAction(Intent.ACTION_SCREEN_OFF);
            addAction(Intent.ACTION_SCREEN_ON);
            addAction(Intent.ACTION_USER_PRESENT);
        }
        context.registerReceiver(screenStateReceiver, filter)
    }

    /**
     * Reads the current keyguard state, so a screen that turns on behind the lock screen keeps the
     * locked timeout until ACTION_USER_PRESENT triggers another check.
     */
    private fun refreshScreenState() {
        isScreenLocked.update { keyguardManager.isKeyguardLocked }
    }

    companion object {
        /**
         * Both timeouts are given in seconds, 30 and 178, and converted by secondsToMillis.
         */
        private val TIMEOUT_WHEN_UNLOCKED = secondsToMillis(30)
        private val TIMEOUT_WHEN_LOCKED = secondsToMillis(178)
    }

}
