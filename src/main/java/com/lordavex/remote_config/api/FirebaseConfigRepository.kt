/*
 * Exposes one FirebaseRemoteConfig instance as a hot shared flow, started eagerly on the default
 * dispatcher as soon as the repository is built. Setup clears stored config after an app update,
 * applies fetch settings, then retries every five seconds until fetch-and-activate succeeds before
 * the first emission. Each later real-time update is activated and the same instance is emitted
 * again, with late collectors replaying the latest.
 */
package com.lordavex.remote_config.api

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.common.getClassNameTag
import com.lordavex.common.hoursToSeconds
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.tasks.await

class FirebaseConfigRepository(
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher defaultDispatcher : CoroutineDispatcher,
    appInfo: AppUpdatedInfo
) {

    private val tag = getClassNameTag()

    private val dispatcherScope = scope + defaultDispatcher
    /**
     * Failures in coroutines launched here, such as the re-emit after an update, are logged with
     * the class tag.
     */
    private val loggingScope = dispatcherScope + CoroutineExceptionHandler { _, throwable ->
        Log.e(tag,"in cor", throwable)
    }

    val remoteConfig = callbackFlow {
        val firebaseConfig = FirebaseRemoteConfigSettings.Builder().apply {
            setMinimumFetchIntervalInSeconds(6.hoursToSeconds())
            setFetchTimeoutInSeconds(20)
        }.build()

        val remoteConfigObj = FirebaseRemoteConfig.getInstance().apply {
            // Reset runs before the new settings are applied, so an updated app starts from
            // defaults instead of values fetched before the update.
            if (appInfo.isAppUpdated()) reset().await()
            setConfigSettingsAsync(firebaseConfig)
        }

        // Suspends until a fetch succeeds, so no collector sees the instance before it holds
        // activated values.
        fetchAndActivateConfig(remoteConfigObj)
        send(remoteConfigObj)

        // Re-emit the config whenever a real-time update has been activated
        val configUpdateListener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                runCatching {
                    // The instance is re-sent once activation completes, whether or not it
                    // succeeded; the send is launched because this callback is not a suspending
                    // context.
                    remoteConfigObj.activate().addOnCompleteListener {
                        loggingScope.launch {
                            send(remoteConfigObj)
                        }
                    }
                }
            }
            override fun onError(error: FirebaseRemoteConfigException) {}
        }
        remoteConfigObj.addOnConfigUpdateListener(configUpdateListener)

        // Keeps the producer open so update callbacks can still send; the buffer of two drops the
        // oldest pending emission when full.
        awaitClose { }
    }.buffer(2, BufferOverflow.DROP_OLDEST).shareIn(loggingScope, SharingStarted.Eagerly, replay = 1)


    // Retries every 5 seconds until fetch and activate succeed
    private suspend fun fetchAndActivateConfig(remoteConfigObj: FirebaseRemoteConfig){
        runCatching {
            remoteConfigObj.fetchAndActivate()
                .addOnFailureListener { }
                .await()
        }.onFailure {
            delay(5.secondsToMillis())
            fetchAndActivateConfig(remoteConfigObj)
        }
    }
}
