/*
 * Wraps another RemoteConfigRepository and republishes its config stream with pacing. Consecutive
 * equal configs are dropped. Outside the startup window, each new config is held in onEach before
 * it is passed on. The result is shared eagerly in the given scope, and the latest config is
 * replayed to new collectors.
 */
package com.lordavex.fast.simplevpnpro.services

import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.core.remoteconfig.getAppConfigSafely

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class RemoteConfigRepositoryForRetrofit(
    configRepo: RemoteConfigRepository,
    coroutineScope: CoroutineScope,
    defaultDispatcher: CoroutineDispatcher
) : RemoteConfigRepository {
    /**
     * Captured at construction; the startup window is measured from here.
     */
    private val startTime: Long = currentTimeMillis()
    override val remoteConfigFlow = configRepo.remoteConfigFlow
        .distinctUntilChanged()
        .onEach {
            // Configs arriving within the first 10 seconds pass through at once;
            // later ones are held back by the configured activation delay.
            if (currentTimeMillis() - startTime < secondsToMillis(10))
                return@onEach

            val appConfig = it.getAppConfigSafely()
            val delayDuration = if (appConfig != null) {
                // Any result below 1 is raised to 1 ms.
                minutesToMillis(appConfig.apiActivationDelayMinutes).coerceAtLeast(1L)
            } else {
                // When no app config can be read, the wait is the 1 ms minimum.
                1L
            }

            // This suspends the shared upstream collector, so configs arriving behind this one
            // also wait.
            delay(delayDuration)
        }
        .shareIn(
            coroutineScope + defaultDispatcher,
            SharingStarted.Eagerly,
            replay = 1
        )
}
