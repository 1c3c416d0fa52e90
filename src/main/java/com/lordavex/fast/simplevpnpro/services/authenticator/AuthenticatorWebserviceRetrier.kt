/*
 * Wraps the authenticator web service so that each request is retried: deviceCreate hands its call
 * to retryCoroutine, which gets a service instance from the RetrofitFabric and runs the call. On
 * failure it logs the error, waits one second and recurses with a higher attempt count. The
 * nextUrl flag is instance state shared by all calls and is reset only by a success, so after
 * three failures the next request also starts on the next URL.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreate
import com.lordavex.fast.simplevpnpro.services.authenticator.entities.DeviceCreateResponse
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

class AuthenticatorWebserviceRetrier(
    private val fabric: RetrofitFabric,
    private val logService: LogService,
) : AuthenticatorWebservice {

    private val tag = this.getClassNameTag()

    /**
     * False until a failure, set true before each retry, and set back to false after any success.
     */
    private var nextUrl = false

    private suspend fun getWebservice(nextUrl: Boolean): AuthenticatorWebservice {
        return fabric.getInstance(
            service = AuthenticatorWebservice::class.java,
            nextUrl = nextUrl,
        )
    }

    /**
     * Starts the count at 1, so the third attempt is the last one and a failure there is rethrown.
     */
    private suspend fun <T> retryCoroutine(calleble: suspend (AuthenticatorWebservice) -> T): T {
        return retryCoroutineRecursion(calleble, 1)
    }

    // Makes up to three attempts, switching to the next URL after each failure.
    private suspend fun <T> retryCoroutineRecursion(calleble: suspend (AuthenticatorWebservice) -> T, countRetry: Int): T {
        val webservice = getWebservice(nextUrl)
        try {
            return calleble(getWebservice(nextUrl)).apply { nextUrl = false }
        } catch (e: IOException) {
            // Reports the error with a flag that is true only on the third attempt.
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
            // With at most three attempts there are at most two one-second waits before the final
            // error.
            delay(1000)
        } catch (e: TimeoutCancellationException) {
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
            delay(1000)
        } catch (e: Exception) {
            // Only errors other than I/O failures and timeouts are also recorded in Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
            delay(1000)
        }
        // Reached only after a caught failure on attempt 1 or 2; for example, if attempt 1 fails,
        // attempts 2 and 3 both use the next URL.
        nextUrl = true
        return retryCoroutineRecursion(calleble, countRetry + 1)
    }

    override suspend fun deviceCreate(
        body: DeviceCreate,
        fbClientId: String,
        yaClientId: String,
    ): DeviceCreateResponse {
        // The same body and client IDs are passed unchanged to every attempt.
        return retryCoroutine { it.deviceCreate(body, fbClientId, yaClientId) }
    }
}
