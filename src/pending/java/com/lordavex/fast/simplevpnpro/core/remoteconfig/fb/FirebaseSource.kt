/*
 * Exposes remote configuration as a shared flow of RemoteConfig snapshots. On collection the flow
 * sets up an n_2 and runs three awaited steps in order. It then sends the first snapshot and
 * registers a listener that calls a() on each update and sends a fresh snapshot when that
 * completes. The listener is removed when collection ends. shareIn keeps the upstream running for
 * a while after the last subscriber leaves and replays the latest snapshot to new subscribers.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.fb

import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.hoursToSeconds
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfig
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository
import com.lordavex.fast.simplevpnpro.utils.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope
import P0.f_2
import X2.h_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.tasks.await
import q4.b
import q4.c_2
import q4.g_2
import q4.j_2
import q4.n_2

/**
 * Firebase remote config source.
 *
 */
internal class FirebaseSource(
    @SupervisorScope
    private val scope: CoroutineScope,
    @DefaultDispatcher
    private val defaultDispatcher: CoroutineDispatcher
) : RemoteConfigRepository {
    /**
     * This handler logs every uncaught exception, so it never reaches the
     * parent scope.
     */
    private val coroutineScope = scope + CoroutineExceptionHandler { _, throwable ->
        Log.e(tag, "Remote config fetch error", throwable)
    }

    /**
     * The handler lambda above reads this only when it runs, after construction, so the value is
     * set by then.
     */
    private val tag = getClassNameTag()
    /**
     * Holds the last realtime error that was logged; a new error with the same message is not
     * logged again.
     */
    private var prevError: Throwable? = null

    /**
     * Each read of this getter builds a new channelFlow and a new shared flow.
     */
    override val remoteConfigFlow: SharedFlow<RemoteConfig>
        get() = channelFlow {
            val configSettings = f_2(j_2().apply { a(6.hoursToSeconds()) })

            val remoteConfigObj = (h_2.d().b(n_2::class.java) as n_2).b("firebase")

            // Each step is awaited before the next one starts. A failed task makes await throw,
            // which ends the flow before any snapshot is sent.
            Tasks.call(remoteConfigObj.c, androidx.media3.datasource.d(4, remoteConfigObj, configSettings))
                .await()

            remoteConfigObj.h()
                .await()

            // The empty failure listener does not stop await from throwing when the task fails.
            remoteConfigObj.b()
                .addOnFailureListener { }
                .await()

            send(remoteConfigObj.toRemoteConfig())

            val listener = object : c_2 {
                override fun onError(error: g_2) {
                    if (prevError?.message != error.message) {
                        prevError = error
                        Log.e(tag, "Remote config update er}ror", error)
                    }
                }

                override fun onUpdate(configUpdate: b) {
                    // The configUpdate argument is not read. Any update triggers a(), and a new
                    // snapshot is sent once it completes, whether it succeeded or failed.
                    remoteConfigObj.a()
                        .addOnCompleteListener {
                            val updatedConfig = remoteConfigObj.toRemoteConfig()
                            // trySend is used because this callback runs outside the coroutine; if
                            // the channel is closed, the failure is only logged.
                            trySend(updatedConfig).onFailure {
                                Log.e(tag, "Failed to send updated config", it)
                            }
                        }
                        .addOnFailureListener { }
                }
            }

            // Register the listener for realtime config updates
            val realtimeHandler = remoteConfigObj.j
            // Adding the listener and calling b() happen under a lock on the handler, and removal
            // takes the same lock, so the two cannot interleave.
            synchronized(realtimeHandler) {
                @Suppress("UNCHECKED_CAST")
                val listeners = realtimeHandler.a as MutableSet<Any>
                listeners.add(listener)
                realtimeHandler.b()
            }

            // Suspends until collection is cancelled, so the listener stays registered for the
            // whole collection.
            awaitClose {
                synchronized(realtimeHandler) {
                    @Suppress("UNCHECKED_CAST")
                    val listeners = realtimeHandler.a as MutableSet<Any>
                    listeners.remove(listener)
                }
            }
        }.shareIn(
            scope = coroutineScope + defaultDispatcher,
            started = SharingStarted.WhileSubscribed(1.minutesToMillis()),
            replay = 1
        )
}
