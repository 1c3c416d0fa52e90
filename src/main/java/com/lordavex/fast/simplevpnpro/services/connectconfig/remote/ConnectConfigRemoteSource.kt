/*
 * Fetches VPN connection configurations for several protocols from a remote Retrofit service.
 * Every public method wraps its request in a lambda and hands it to retryCoroutine, which gets a
 * ConnectConfigRetrofit from the fabric and runs the lambda against it. A failed attempt is
 * logged, followed by a one-second pause, and retried up to three attempts in all. Each failure
 * sets nextUrl, so the following attempt asks the fabric for its alternate instance. That flag is
 * instance state shared by all methods: a success clears it, and a failure leaves it set for
 * whichever call runs next.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.remote

import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfig
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.delay
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.TimeoutCancellationException

class ConnectConfigRemoteSource(
    private val fabric: RetrofitFabric,
    private val logService: LogService,
) {

    private val tag = this.getClassNameTag()
    /**
     * After three failed attempts this stays true, so the next call of any public method starts on
     * the alternate instance.
     */
    private var nextUrl = false

    private suspend fun getWebservice(nextUrl: Boolean) = fabric.getInstance(ConnectConfigRetrofit::class.java, nextUrl)

    /**
     * Starts the attempt counter at 1. Counts 1 to 3 decide the last-attempt logging flag and the
     * final rethrow.
     */
    private suspend fun <T> retryCoroutine(calleble: suspend (webservice: ConnectConfigRetrofit) -> T) : T {
        return retryCoroutineRecursion(calleble, 1)
    }

    // Up to three attempts; after a failure the next request switches to the next URL.
    private suspend fun <T> retryCoroutineRecursion(calleble: suspend (webservice: ConnectConfigRetrofit) -> T, countRetry: Int) : T {
        // Resolved again on each attempt, so a nextUrl set by the previous failure takes effect
        // here.
        val currentWebservice = getWebservice(nextUrl)
        return try {
            calleble(currentWebservice)
                .also {
                    // Runs only when the lambda returns normally, so the next call goes back to
                    // the default instance.
                    nextUrl = false
                }
        } catch (e: IOException) {
            logApiFetchError(
                tag,
                e,
                currentWebservice,
                countRetry == 3,
                { event, bundle ->
                    logService.analyticLog(event, bundle)
                }
            )
            // Example: attempt 1 fails, waits 1000 ms and recurses with count 2 on the next URL.
            // Attempt 2 does the same. Attempt 3 fails and rethrows the exception to the caller,
            // and only its log call gets true as the last-attempt flag.
            if (countRetry == 3) {
                throw e
            } else {
                delay(1000)
            }
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        } catch (e: TimeoutCancellationException) {
            logApiFetchError(
                tag,
                e,
                currentWebservice,
                countRetry == 3,
                { event, bundle ->
                    logService.analyticLog(event, bundle)
                }
            )
            if (countRetry == 3) {
                throw e
            } else {
                delay(1000)
            }
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        } catch (e: Exception) {
            // Only exceptions that are neither IOException nor a timeout are also passed to Crashlytics
            // before logging.
            FirebaseCrashlytics.getInstance().recordException(e)
            logApiFetchError(
                tag,
                e,
                currentWebservice,
                countRetry == 3,
                { event, bundle ->
                    logService.analyticLog(event, bundle)
                }
            )
            if (countRetry == 3) {
                throw e
            } else {
                delay(1000)
            }
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        }
    }

    suspend fun getWGConfig(
        id: Int,
        type: String,
        skipIds: String,
        retryCount: Int
    ) = retryCoroutine {
        it.getWGConfig(
            id,
            type,
            skipIds,
            retryCount,
            "v3"
        )
    }

    suspend fun getWGStaticConfig(
        id: Int,
        type: String,
        skipIds: String,
        retryCount: Int,
        authHeader: String
    ) = retryCoroutine {
        val result = it.getWGStaticConfig(
            id,
            type,
            skipIds,
            retryCount,
            "v3",
            authHeader
        )
        // This runs inside the retried block, so setStatic is called only on a result that was
        // fetched successfully, before it is returned.
        result.setStatic()
        return@retryCoroutine result
    }

    suspend fun getOpenVpnConfig(
        id: Int,
        type: String
    ) = retryCoroutine {
        it.getOpenVpnConfig(
            id,
            type
        )
    }

    suspend fun getOpenVpnAltTunConfig(
        id: Int,
        type: String,
        retryCount: Int
    ) = retryCoroutine {
        it.getOpenVpnAltTunConfig(
            id,
            type,
            retryCount,
        )
    }

    suspend fun getOpenVpnAdaptiveConfig(
        id: Int,
        type: String,
        skipIds: String,
        retryCount: Int,
        ptype: String,
        authHeader: String
    ) = retryCoroutine {
        // Language and country are read from the default locale each time an attempt runs.
        it.getOpenVpnAdaptiveConfig(
            id,
            type,
            skipIds,
            retryCount,
            ptype,
            Locale.getDefault().language,
            Locale.getDefault().country,
            "v3",
            authHeader
        )
    }
    suspend fun getSSConfig(
        id: Int,
        type: String,
        skipIds: String,
    ) = retryCoroutine {
        it.getSSConfig(
            id,
            type,
            skipIds,
        )
    }

    suspend fun getOpenVpnReserveConfig(
        id: Int,
        type: String
    ) = retryCoroutine {
        it.getOpenVpnReserveConfig(
            id,
            type
        )
    }

    suspend fun getXRayConfig(
        id: Int,
        type: String,
        skipIds: String
    ) = retryCoroutine {
        // Passes a fixed "v1" string where the WireGuard and adaptive requests pass "v3".
        it.getXRayConfig(
            id,
            type,
            skipIds,
            "v1"
        )
    }

}
