/*
 * Runs a VPN tunnel from an encoded config string inside a context that must be a VpnService, and
 * reports progress through a connection-state flow and a traffic-statistics flow. startVPN decodes
 * the config, merges it into the stored profile and opens a single VpnServiceConnection; its
 * callback turns numeric states into ConnectionState and traffic into Statistic values. Connected
 * is only published once a timer-driven check finds that the public IP equals remoteIP. That check
 * re-arms itself every 30 s, or every 200 ms after a failure, and disconnects after repeated
 * misses. The timer is created by startTimers and cleared by stopTimers, and isStoping keeps
 * disconnect and startVPN from overlapping.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import profiles.ProfileRepository
import android.content.Context
import android.net.Network
import android.net.VpnService
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import callbacks.ServiceCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.velvovik.adapters.exchange.api.rendering.p
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.database.Profile
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import connection.ConfigDecoder
import connection.VpnServiceConnection
import crashreport.CrashReporter
import crypto.CryptoConfig
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.NoSuchElementException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import performance.PerformanceMonitor
import preferences.AppPreferences
import retrofit2.HttpException
import tunnel.TunnelException
import tunnel.TunnelProtocol

class ShadowsocksProtocol(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val logService: LogService,
    val networkDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    val getIPFun: suspend (Long)-> String,
    val setAllowedApps: (Set<String>) -> Unit
) : TunnelProtocol, VPNProtocol {

    /**
     * Gives code that binds to this object's Binder in the same process direct access to the
     * protocol instance.
     */
    inner class LocalBinder : Binder() {
        val service: ShadowsocksProtocol
            get() =
                this@ShadowsocksProtocol
    }

    override val statistic = c_2.b(Statistic(0,0,0,0,0L))
    /**
     * Exposed read-only through state; written by the service callback, the IP check and
     * disconnect.
     */
    private val connectState = c_2.b(ConnectionState.disconnected)

    private val TAG = "shadowsocks"

    private var lastConnectEndpoint = ""
    private var remoteIP = ""

    private var service: VpnServiceConnection? = null

    private var timerIPChecker: Timer? = null

    /**
     * Set for the duration of disconnect; a second disconnect, or a startVPN call made meanwhile,
     * returns at once.
     */
    private val isStoping = AtomicBoolean(false)

    /**
     * A first trace is created at construction; startVPN replaces and starts a new one each time,
     * and disconnect stops it.
     */
    private var connectTrace: Trace? = PerformanceMonitor.getInstance().newTrace("app_wg_connect_duration")

    private var lastTXTime = 0L
    private var lastTx = 0L
    private var lastRXTime = 0L
    private var lastRx = 0L
    private var ipCheckRetryCount = 0
    private var isPaused = false
    private var timer: Timer? = null
    private var connectTime = 0L

    /**
     * Every VpnService member here casts context, so passing any other Context throws
     * ClassCastException on the first call.
     */
    override fun protect(socket: Int): Boolean {
        return (context as VpnService).protect(socket)
    }

    override fun getBuilder(): VpnService.Builder {
        return (context as VpnService).Builder()
    }

    override val state: Flow<ConnectionState>
        get() = connectState

    /**
     * A failed crypto registration is only printed, and construction continues.
     */
    init {
        remoteIP = ""
        try {
            CryptoConfig.register()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        }
    }

    override fun setUnderlyingNetworks(networks: Array<Network>?): Boolean {
        return (context as VpnService).setUnderlyingNetworks(networks)
    }

    /**
     * The delay is in milliseconds. A success resets the failure count, while each failure raises
     * it; with the count at 4, the fifth failure in a row disconnects instead of retrying. The
     * task runs on the Timer thread and hands off to a coroutine on networkDispatcher.
     */
    suspend fun sheduleUpdateIPTask(delay: Long, success: Boolean) {
        Log.d(TAG, String.format("sheduleUpdateIPTask %b %d", success, delay))
        if (!success) {
            // too many failed IP checks in a row: give up the connection
            if (ipCheckRetryCount > 3) {
                disconnect()
                return
            }
            ipCheckRetryCount++
        } else {
            ipCheckRetryCount = 0
        }

        // If stopTimers has already cleared timerIPChecker, nothing is scheduled and the check
        // loop ends there.
        timerIPChecker?.schedule(object : TimerTask() {
            override fun run() {
                coroutineScope.launch(networkDispatcher) {
                    updateIPTask()
                }
            }
        }, delay)
    }

    suspend fun updateIPTask() {
        Log.d(TAG, "updateIPTask")
        withContext(networkDispatcher) {
            try {
                // The lookup timeout grows with the failure count: 0 gives 1000 ms, 1 gives 4000
                // ms, and 4 gives 13000 ms.
                val ip = getIPFun.invoke((ipCheckRetryCount * 3 + 1) * 1_000L)
                // A mismatch counts as a failure and retries after 200 ms; a match publishes
                // connected and rechecks after 30 s.
                if (ip != remoteIP) {
                    Log.d(TAG, String.format("ip not match %s != %s", ip, remoteIP))
                    sheduleUpdateIPTask(200, false)
                    return@withContext
                } else {
                    connectState.emit(ConnectionState.connected)
                    Log.d(TAG, String.format("ip match %s == %s", ip, remoteIP))
                    sheduleUpdateIPTask(30 * 1000, true)
                    return@withContext
                }
            } catch (e: IOException) {
                Log.e(TAG, "ip check", e)
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: TimeoutCancellationException) {
                Log.e(TAG, "ip check", e)
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: IllegalStateException) {
                Log.e(TAG, "ip check", e)
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: HttpException) {
                Log.e(TAG, "ip check", e)
                e.printStackTrace()
                sheduleUpdateIPTask(200, false)
            } catch (e: Exception) {
                Log.e(TAG, "ip check", e)
                e.printStackTrace()
                CrashReporter.getInstance().log("event_code_25041")
                CrashReporter.getInstance().recordException(e)
                sheduleUpdateIPTask(200, false)
            }
        }
    }

    /**
     * Nothing thrown by startVPN reaches the caller: a BadParcelableException is only printed, and
     * everything else, including the RemoteException startVPN throws, is logged and reported.
     */
    override suspend fun connect(config : String, protocolSubtipe : String) {
        try {
            startVPN(config, protocolSubtipe)
        } catch (e: BadParcelableException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            Log.e(
                TAG, "${Log.getStackTraceString(e)}"
            )

            CrashReporter.getInstance().log("event_code_25035")
            CrashReporter.getInstance().recordException(e)
        }
    }

    override suspend fun disconnect() {
        if (isStoping.getAndSet(true)) {
            return 
        }
        // Timers stop first so that no IP check re-arms or publishes connected while the tunnel is
        // torn down.
        stopTimers()
        connectTime = 0L

        Log.d(TAG, "disconnecting")
        logService.p("disconnect_started")
        connectTrace?.stop()
        service?.let {
            try {
                // Failures here are logged and sent to analytics, and the method still goes on to
                // publish the final states.
                e_2.m0(it, false, 3)
            } catch (c: TunnelException) {
                Log.e(TAG, "disconnecting", c)
                c.printStackTrace()
                var bundle = Bundle()
                bundle.putString("message", c.message)
                logService.analyticLog("disconnect_failed", bundle)
            } catch (e: Throwable) {
                Log.e(TAG, "disconnecting", e)
                e.printStackTrace()
                var bundle = Bundle()
                bundle.putString("message", e.message)
                logService.analyticLog("disconnect_failed", bundle)

                CrashReporter.getInstance().log("event_code_25045")
                CrashReporter.getInstance().recordException(e)
            }
        }

        Log.d(TAG, "emit disconnected")
        // The guard is cleared before the states are emitted, so a new startVPN is accepted from
        // this point on.
        isStoping.getAndSet(false)
        // Observers always receive error first, then disconnected 100 ms later, even when the stop
        // succeeded.
        connectState.emit(ConnectionState.error)
        delay(100)
        connectState.emit(ConnectionState.disconnected)
    }

    /**
     * Pausing stops only the IP checker; the tunnel and the current state are left as they are.
     */
    override suspend fun networkPause() {
        if (!isPaused) {
            isPaused = true
            stopTimers()
        }
    }

    override suspend fun networkUnpause() {
        if (isPaused) {
            isPaused = false
            startTimers()
            // Passing success=true resets the failure count, so checking resumes at once with the
            // shortest timeout.
            sheduleUpdateIPTask(0, true)
        }
    }

    fun startTimers () {
        // Cancels any earlier Timer so that only one checker exists, and records the start times
        // in milliseconds.
        stopTimers()
        lastTXTime = System.currentTimeMillis()
        lastRXTime = System.currentTimeMillis()
        timerIPChecker = Timer()
    }

    @kotlin.jvm.Throws(RemoteException::class)
    suspend fun startVPN(inlineConfig: String, altTun: String) {
        // Calls that arrive during a disconnect are dropped silently.
        if (isStoping.get()) {
            return
        }
        connectTrace = PerformanceMonitor.getInstance().newTrace("app_wg_connect_duration")
        connectTrace?.start()
        try {
            val confRes = ConfigDecoder.decode(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes)
            // An empty decode result is turned into an IOException and comes out as
            // RemoteException.
            if (confRes == "") {
                throw IOException("bad string")
            }
            // The stored profile with id 1 is reused, or a new one is created. Its b value is
            // copied onto the parsed config and saved under the profileId preference.
            val connectedEndpoint = ProfileRepository.getProfile(1L) ?: ProfileRepository.createProfile()
            val config = Profile.x.b(0, confRes)
                .map { parsed ->
                    parsed.also { it.b = connectedEndpoint.b }
                }
                .filterNotNull()
                .first()
            connectedEndpoint.g()

            config.b = connectedEndpoint.b
            config.c = connectedEndpoint.c
            config.j = "8.8.8.8"
            config.g()
            ProfileRepository.updateProfile(config)
            // This is the value each IP check must match before connected is published.
            remoteIP = config.d

            AppPreferences.store.putLong("profileId", connectedEndpoint.b)
            // The connection and its callback are built only once, so later starts reuse them,
            // together with the alreadyConnected flag they capture.
            if (service == null) {
                var alreadyConnected = false

                service = VpnServiceConnection((context as VpnService), object: ServiceCallback {
                    override fun trafficPersisted(profileId: Long) {
                    }

                    override fun asBinder(): IBinder? {
                        return null
                    }

                    override fun stateChanged(state: Int, profileName: String?, msg: String?) {
                        // The numeric states map as 1 to connecting, 2 to connected, 3 to
                        // disconnecting and 4 to disconnected; any other value becomes
                        // disconnected.
                        var s = ConnectionState.disconnected
                        if (state == 4) {
                            s = ConnectionState.disconnected
                        } else if (state == 3) {
                            s = ConnectionState.disconnecting
                        } else if (state == 2) {
                            s = ConnectionState.connected
                            connectTime = System.currentTimeMillis()
                        } else if (state == 1) {
                            s = ConnectionState.connecting
                        }
                        coroutineScope.launch {
                            // "connected" is only published after the IP check confirms the tunnel
                            if (s == ConnectionState.connected) {
                                // Only the first state 2 after a different state starts the IP
                                // check loop; repeated 2s start nothing, and connected itself
                                // comes from updateIPTask.
                                if (!alreadyConnected) {
                                    alreadyConnected = true
                                    sheduleUpdateIPTask(100L, true)
                                }
                            } else {
                                alreadyConnected = false
                                connectState.emit(s)
                            }
                        }
                    }

                    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
                        coroutineScope.launch {
                            // Each sample carries connectTime, which stays 0 until the service
                            // reports state 2.
                            statistic.emit(Statistic(
                                stats.f,
                                stats.d,
                                stats.c,
                                stats.b,
                                connectTime
                            ))
                        }
                    }
                })
            }
            // Resets the connection start time and creates a fresh checker timer before
            // connecting.
            connectTime = 0L
            startTimers()
            service!!.connect()
        } catch (io: IOException) {
            throw RemoteException("Start error")
        } catch (nse: NoSuchElementException) {
            throw RemoteException("Start error")
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.d(
                "app", "fail"
            )
            logService.analyticLog("connect_general_security_exception", Bundle())
            throw RemoteException("Start error")
        }
    }

    /**
     * Idempotent: it cancels and purges the timer, clears the field, and does nothing when no
     * timer exists.
     */
    fun stopTimers() {
        try {
            timerIPChecker?.let {
                it.cancel()
                it.purge()
                timerIPChecker = null
            }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "stopTimers", e)
        } catch (e: Throwable) {
            Log.e(TAG, "stopTimers", e)
            CrashReporter.getInstance().log("event_code_25111")
            CrashReporter.getInstance().recordException(e)
        }
    }

    private fun sheduleConnectedState(s: Long, success: Boolean) {
    }
}
