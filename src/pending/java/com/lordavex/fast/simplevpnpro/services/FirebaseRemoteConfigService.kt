/*
 * Exposes a shared flow of the FirebaseRemoteConfig instance. On first subscription it applies
 * settings, fetches and activates, then emits. It emits again after each real-time update is
 * activated. shareIn replays the latest instance to late subscribers. When the last subscriber
 * leaves, the listener is removed, and a later subscriber reruns the whole setup.
 */
package com.lordavex.fast.simplevpnpro.services

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import com.lordavex.fast.simplevpnpro.core.common.hoursToSeconds
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.tasks.await

class FirebaseRemoteConfigService(
        @SupervisorScope scope: CoroutineScope,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) {
    /**
     * Exceptions that reach the shared coroutine are dropped, so a failing upstream ends the share
     * without crashing the supervisor scope.
     */
    private val coroutineScope = scope + CoroutineExceptionHandler { _, _ -> }

    val remoteConfig: SharedFlow<FirebaseRemoteConfig> = callbackFlow {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 6.hoursToSeconds()
        }

        val remoteConfigObj = FirebaseRemoteConfig.getInstance()
        remoteConfigObj.setConfigSettingsAsync(configSettings)
        remoteConfigObj.fetch()

        try {
            remoteConfigObj.fetchAndActivate()
                    .addOnFailureListener { }
                    .await()
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the share ends this block. Any other fetch
            // failure is swallowed, and the instance is still emitted with whatever values are
            // already active.
            if (e is CancellationException) throw e
        }

        send(remoteConfigObj)

        // Emit the config again each time a real-time update has been activated
        val registration = remoteConfigObj.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfigObj.activate()
                        .addOnCompleteListener {
                            // This waits until the channel accepts the instance. If the flow has
                            // already closed, the failure is ignored.
                            trySendBlocking(remoteConfigObj).onFailure { }
                        }
                        .addOnFailureListener { }
            }

            override fun onError(error: FirebaseRemoteConfigException) {}
        })

        // This suspends until collection stops, then removes the update registration so no
        // listener outlives the flow.
        awaitClose { registration.remove() }
    }.shareIn(coroutineScope + defaultDispatcher, SharingStarted.WhileSubscribed(), 1)

}
