/*
 * Wraps a MessagesWebservice so that each of its three calls goes through a retry loop. Each
 * attempt gets a fresh instance from RetrofitFabric, passing the nextUrl flag, and then runs the
 * call on it. A failed attempt is logged through logApiFetchError, waits one second, sets the flag
 * and tries again. A success clears the flag. The flag is mutable state on the instance, so
 * concurrent calls read and write the same value.
 */
package com.lordavex.fast.simplevpnpro.services.support

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.common.OkResponse
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.entities.ChatInitData
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class MessagesWebserviceRetrier(
    private val fabric: RetrofitFabric,
    private val logService: LogService,
) : MessagesWebservice {

    /**
     * Persists across calls: once an attempt fails it stays true until some call succeeds, so
     * later calls also start on the next URL.
     */
    private var nextUrl: Boolean = false
    private val tag = getClassNameTag()

    private suspend fun getWebservice(nextUrl: Boolean): MessagesWebservice =
        fabric.getInstance(MessagesWebservice::class.java, nextUrl)

    private suspend fun <T> retryCoroutine(
        calleble: suspend MessagesWebservice.() -> T,
    ): T {
        // Attempts are numbered from 1, and attempt 3 is the last.
        return retryCoroutineRecursion(calleble, 1)
    }

    // Up to three attempts; after a failure the next attempt switches to the next URL.
    private suspend fun <T> retryCoroutineRecursion(
        calleble: suspend MessagesWebservice.() -> T,
        countRetry: Int,
    ): T {
        // Fetched again on each attempt so that a flag set by the previous failure takes effect.
        val webservice = getWebservice(this.nextUrl)
        try {
            val response = calleble.invoke(webservice)
            this.nextUrl = false
            return response
        } catch (e: IOException) {
            logApiFetchError(
                tag = tag,
                error = e,
                retrofit = webservice,
                isRetryCountExceeded = countRetry == 3
            ) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            // Attempts 1 and 2 fall through to a retry, while attempt 3 rethrows the original
            // exception.
            if (countRetry == 3) {
                throw e
            }
            delay(1_000)
        } catch (e: TimeoutCancellationException) {
            // Caught ahead of CancellationException, its supertype, so a timeout is retried like
            // an I/O error.
            logApiFetchError(
                tag = tag,
                error = e,
                retrofit = webservice,
                isRetryCountExceeded = countRetry == 3
            ) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
            delay(1_000)
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown at once, without logging or retry, so coroutine
            // cancellation still propagates.
            throw e
        } catch (e: Exception) {
            // Only unexpected exception types are also reported to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)

            logApiFetchError(
                tag = tag,
                error = e,
                retrofit = webservice,
                isRetryCountExceeded = countRetry == 3
            ) { event, bundle ->
                logService.analyticLog(event, bundle)
            }

            if (countRetry == 3) {
                throw e
            }
            delay(1_000)
        }
        // Reached only after a non-final failure. For example, if attempt 1 fails on the first
        // URL, attempt 2 runs one second later on the next URL.
        this.nextUrl = true
        return retryCoroutineRecursion(calleble, countRetry + 1)
    }

    /**
     * The lambda's receiver is the fetched instance, so this calls the real service instead of
     * recursing into the wrapper.
     */
    override suspend fun getMessages(chatId: String): MessagesResponse =
        retryCoroutine { getMessages(chatId) }

    override suspend fun initChat(initData: ChatInitData): InitChatResponse =
        retryCoroutine {
            initChat(initData)
        }

    override suspend fun sendMessage(message: SendMessage): OkResponse =
        retryCoroutine { sendMessage(message) }

}
