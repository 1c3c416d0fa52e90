/*
 * Chooses a traffic delay timeout from the screen state: a longer one while the screen is locked,
 * a shorter one while it is unlocked. A receiver registered during construction flips a locked
 * flag on screen-off and screen-on broadcasts. The flag is mapped to a timeout and held as a
 * lazily started StateFlow.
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

class SSTrafficAnalyzeParametersRepo(
    context: Context,
    coroutineScope: CoroutineScope,
    @DefaultDispatcher dispatcher: CoroutineDispatcher
) {

    private val keyguardManager =
        ContextCompat.getSystemService(context, KeyguardManager::class.java) as KeyguardManager

    /**
     * Starts false, so the timeout stays at the unlocked value until the first screen-off.
     */
    private val isScreenLocked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Lazily means the mapping starts only with the first collector. Until a mapped value arrives,
     * the flow reports TIMEOUT_WHEN_UNLOCKED.
     */
    val trafficDelayTimeout: StateFlow<Long> =
        isScreenLocked.map { isLocked ->
            if (isLocked) TIMEOUT_WHEN_LOCKED else TIMEOUT_WHEN_UNLOCKED
        }.stateIn(
            coroutineScope + dispatcher,
            SharingStarted.Companion.Lazily,
            TIMEOUT_WHEN_UNLOCKED
        )

    private val screenStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Screen-on counts as unlocked even if the keyguard is still showing. USER_PRESENT
            // matches no branch here, so it leaves the flag unchanged.
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> {
                    isScreenLocked.update { false }
                }

                Intent.ACTION_SCREEN_OFF -> {
                    isScreenLocked.update { true }
                }
            }
        }
    }

    init {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        context.registerReceiver(screenStateReceiver, filter)
    }

    /**
     * Reads the lock state from the keyguard rather than inferring it from screen broadcasts.
     */
    private fun refreshScreenState() {
        isScreenLocked.update {
            keyguardManager.isKeyguardLocked
        }
    }

    companion object {
        val TIMEOUT_WHEN_UNLOCKED = 30.secondsToMillis()
        val TIMEOUT_WHEN_LOCKED = 118.secondsToMillis()
    }
}
