/*
 * Registers a connectivity callback with the ConnectivityManager call chosen by API level, and
 * lets coroutines wait for a network. awaitNetwork passes a waiter to an actor and suspends on the
 * waiter's result. If registration threw, it instead returns the current active network.
 */
package unnamed

import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.actor
import java.net.UnknownHostException

object NetworkRequester {
    /**
     * Actor that receives every NetworkWaiter sent by awaitNetwork; its body comes from
     * ConnectFactory.
     */
    private val scope = GlobalScope.actor<NetworkWaiter>(hw2.b, block = ConnectFactory())
    private var requestFailed = false
    private val networkRequest =
        NetworkRequest.Builder().addCapability(12).addCapability(13).build()
    /**
     * Passing this handler makes the callbacks run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun registerNetworkCallback() {
        // API 31+ uses best-matching, 28–30 requestNetwork, 26–27 the default callback with a
        // handler, and below 26 the default callback without one.
        if (Build.VERSION.SDK_INT >= 31) {
            AppContextHolder.connectivityManager.registerBestMatchingNetworkCallback(
                networkRequest,
                NetworkCallbacks,
                mainHandler
            )
        } else if (Build.VERSION.SDK_INT in 28..<31) {
            AppContextHolder.connectivityManager.requestNetwork(
                networkRequest,
                NetworkCallbacks,
                mainHandler
            )
        } else if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT < 28) {
                AppContextHolder.connectivityManager.registerDefaultNetworkCallback(
                    NetworkCallbacks,
                    mainHandler
                )
            } else {
                try {
                    requestFailed = false
                    AppContextHolder.connectivityManager.requestNetwork(
                        networkRequest,
                        NetworkCallbacks
                    )
                } catch (_: RuntimeException) {
                    requestFailed = true
                }
            }
        } else {
            AppContextHolder.connectivityManager.registerDefaultNetworkCallback(NetworkCallbacks)
        }
    }

    @Throws(UnknownHostException::class)
    suspend fun awaitNetwork(): Network {
        // Set only when requestNetwork threw a RuntimeException; no null active network falls
        // through, UnknownHostException is thrown.
        if (requestFailed) {
            return AppContextHolder.connectivityManager.activeNetwork ?: throw UnknownHostException()
        }
        val waiter = NetworkWaiter()
        // Suspends until the actor takes the waiter, then until its result completes.
        scope.send(waiter)
        return waiter.result.await()
    }
}
