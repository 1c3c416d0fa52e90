/*
 * Fetches the server's current time over HTTP and returns it as epoch seconds. getTime moves to
 * the IO dispatcher, getServerTime runs a one-second-timeout request inside the retry helper, and
 * each attempt gets a fresh ServerTimeService from the fabric and logs any failure to analytics.
 * The nextUrl field carries state between attempts and between calls.
 */
package com.lordavex.fast.simplevpnpro.repositories

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@ActivityScope
class ServerTimeRepository(
    private val fabric: RetrofitFabric,
    private val logService: LogService,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) {

    private val tag = getClassNameTag()
    /**
     * Set after a failed attempt and cleared only by a success; because the third failure rethrows
     * before reaching the assignment, a call that fails completely leaves it true, so the next
     * getTime starts with nextUrl requested.
     */
    private var nextUrl = false

    private suspend fun <T> retryCoroutine(calleble: suspend (service: ServerTimeService) -> T): T =
        retryCoroutineRecursion(calleble, 1)

    // Up to three attempts; after a failure the next attempt asks the fabric for the next URL.
    private suspend fun <T> retryCoroutineRecursion(
        calleble: suspend (service: ServerTimeService) -> T,
        countRetry: Int
    ): T {
        val webservice = getWebservice(nextUrl)
        return try {
            val result = calleble.invoke(webservice)
            nextUrl = false
            result
        } catch (e: IOException) {
            logApiFetchError(tag, e, webservice, countRetry == 3) { eventName, bundle ->
                logService.analyticLog(eventName, bundle)
            }

            // Attempts 1 and 2 pause one second and retry; attempt 3 rethrows, so one call makes
            // at most three requests with two pauses.
            if (countRetry == 3) throw e else delay(1000)
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        } catch (e: TimeoutCancellationException) {
            logApiFetchError(tag, e, webservice, countRetry == 3) { eventName, bundle ->
                logService.analyticLog(eventName, bundle)
            }

            if (countRetry == 3) throw e else delay(1000)
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        } catch (e: Exception) {
            logApiFetchError(tag, e, webservice, countRetry == 3) { eventName, bundle ->
                logService.analyticLog(eventName, bundle)
            }

            if (countRetry == 3) throw e else delay(1000)
            nextUrl = true
            retryCoroutineRecursion(calleble, countRetry + 1)
        }
    }

    private suspend fun getWebservice(nextUrl: Boolean) =
        fabric.getInstance(ServerTimeService::class.java, nextUrl)

    private suspend fun getServerTime() = retryCoroutine { service: ServerTimeService ->
        withTimeout(1000) {
            service.getServerTime()
        }
    }

    suspend fun getTime(): Long = withContext(ioDispatcher) {
        val time = getServerTime()
        // Expects an ISO-8601 instant string; Instant.parse throws otherwise, and epochSecond
        // drops any fraction of a second.
        Instant.parse(time).epochSecond
    }
}
