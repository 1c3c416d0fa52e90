/*
 * Wraps a Webservice obtained from RetrofitFabric so that failed calls are repeated against
 * another instance. The fabric picks that instance using the shared nextUrl flag: failures set it
 * true and successes set it false. Suspend calls either make one attempt and leave the flag
 * switched for the next caller, or retry up to three times one second apart before rethrowing.
 * LiveData calls return a MediatorLiveData at once and fill it asynchronously: it gets the first
 * successful response, or whatever the fourth attempt returns.
 */
package com.lordavex.fast.simplevpnpro.services

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.lordavex.common.ApiEmptyResponse
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.common.AppExecutors
import com.lordavex.common.OkResponse
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.entities.AppconfigResponse
import com.lordavex.fast.simplevpnpro.entities.Feedback
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.Server
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CancellationException

class WebserviceRetrier(
    private val fabric: RetrofitFabric,
    private val appExecutors: AppExecutors,
    private val logService: LogService,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher
): Webservice {

    private val tag = this.getClassNameTag()
    /**
     * Shared by every call on this instance, so a failure in one call also moves concurrent and
     * later calls to the other URL.
     */
    var nextUrl = false

    /**
     * Request for livedata in case of error recall request with next url.
     * Else - store data to actual source.
     * Put error-solution events into logService
     */
    internal fun <T> retryLiveDataRecursion(result: MediatorLiveData<ApiResponse<T>>,
                                            calleble: suspend (Webservice) -> LiveData<ApiResponse<T>>, countRetry: Int) {

        appExecutors.networkIO().execute {
            GlobalScope.launch(Dispatchers.Main) {
                // The flag is read once here, so this attempt keeps its instance even if another
                // call flips the flag meanwhile.
                var currentUrl = nextUrl
                val webservice = getWebservice(currentUrl)
                val liveData = calleble.invoke(webservice)

                // MediatorLiveData.addSource must be called on the main thread, hence the switch
                // to mainDispatcher.
                withContext(mainDispatcher) {
                    // Add current source of remote LiveData
                    result.addSource(liveData) { response ->
                        result.removeSource(liveData)

                        // Attempts are numbered from 1. Non-success at 1, 2 or 3 sets nextUrl and
                        // recurses with the count plus one. At 4 the response, even an error or
                        // empty one, is published as the final value, so there are at most four
                        // attempts.
                        val reserve = when (countRetry) {
                            // postValue is used because this lambda runs inside a GlobalScope
                            // coroutine off the main thread. The comparison skips re-emitting a
                            // response equal to the current value.
                            4 -> suspend { if (result.value != response) result.postValue(response) }
                            else -> suspend {
                                nextUrl = true
                                retryLiveDataRecursion(result, calleble, countRetry + 1)
                            }
                        }
                        getRetrySource(result, response, reserve)
                    }
                }
            }
        }
    }

    /**
     * Switch to store successful result to actual source that has set in before calling fun
     */
    internal fun <T> getRetrySource(result: MediatorLiveData<ApiResponse<T>>,
                                    response: ApiResponse<T>, errCallback: suspend () -> Unit) {
        when (response) {
            is ApiSuccessResponse -> appExecutors.mainThread().execute(Runnable {
                nextUrl = false
                if (result.value != response) result.value = response
            })

            is ApiEmptyResponse -> GlobalScope.launch { errCallback() }

            is ApiErrorResponse -> {
                val bundle = Bundle().apply {
                    putString("tag", tag)
                    putString("message", response.errorMessage)
                }
                // Only error responses produce this event; the retry decision itself stays in
                // errCallback.
                logService.analyticLog("api_fetch_error", bundle)

                GlobalScope.launch { errCallback() }
            }
        }
    }

    /**
     * Single request; on failure the next call switches to the next url
     */
    private suspend fun <T> reserveSwitchCoroutine(calleble: suspend (Webservice) -> T): T {
        val webservice = getWebservice(nextUrl)

        try {
            val getResult = calleble.invoke(webservice)
            nextUrl = false
            return getResult

        } catch (e: IOException) {
            // Null is passed here because this path has no attempt count, unlike
            // retryCoroutineRecursion.
            logApiFetchError(tag, e, webservice, null) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            nextUrl = true
            throw e

        } catch (e: TimeoutCancellationException) {
            logApiFetchError(tag, e, webservice, null) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            nextUrl = true
            throw e

        } catch (e: CancellationException) {
            throw e

        } catch (e: Exception) {
            // Only exceptions that are neither IOException nor a cancellation reach Crashlytics.
            Firebase.crashlytics.recordException(e)
            logApiFetchError(tag, e, webservice, null) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            nextUrl = true
            throw e
        }
    }

    /**
     * Start building recursive stack based requests calling
     */
    private suspend fun <T> retryCoroutine(calleble: suspend (Webservice) -> T): T {
        return retryCoroutineRecursion(calleble, 1)
    }

    /**
     * Request stacking in case of error recall request with next url.
     * Put events of error-solution into logService
     */
    private suspend fun <T> retryCoroutineRecursion(calleble: suspend (Webservice) -> T, countRetry: Int): T {
        // Each recursion level re-reads the flag, so attempts 2 and 3 use the instance selected
        // after the previous failure.
        val webservice = getWebservice(nextUrl)

        try {
            val getResult = calleble.invoke(webservice)
            nextUrl = false
            return getResult

        } catch (e: IOException) {
            // The last argument is true only on the third attempt, the one after which the
            // exception is rethrown.
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) throw e
        } catch (e: TimeoutCancellationException) {
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) throw e
        }

        // Reached only when attempts 1 or 2 failed. For example, failures at 1 and 2 and a success
        // at 3 take about two seconds of delay in total.
        delay(1000)

        nextUrl = true
        return retryCoroutineRecursion(calleble, countRetry + 1)
    }

    /**
     * Returns before any network work starts; observers see a value only once getRetrySource
     * publishes one.
     */
    private fun <T> retryLiveData(calleble: suspend (Webservice) -> LiveData<ApiResponse<T>>): LiveData<ApiResponse<T>> {
        val result = MediatorLiveData<ApiResponse<T>>()
        retryLiveDataRecursion(result, calleble, 1)

        return result
    }

    /**
     * The Boolean is forwarded to the fabric, which decides which instance it stands for.
     */
    internal suspend fun getWebservice(nextUrl: Boolean) = fabric.getInstance(Webservice::class.java, nextUrl)

    /**
     * One attempt bounded by timeout milliseconds; a failure is rethrown to the caller after
     * nextUrl is set for subsequent calls.
     */
    override suspend fun getIP(timeout: Long): String {
        return reserveSwitchCoroutine { webservice ->
            withTimeout(timeout) {
                webservice.getIP(timeout)
            }
        }
    }

    /**
     * Each of the up to three attempts is cut off after 1000 ms, and the timeout counts as a
     * retryable failure.
     */
    override suspend fun appconfig(): AppconfigResponse {
        return retryCoroutine { webservice ->
            withTimeout(1000) {
                webservice.appconfig()
            }
        }
    }

    /**
     * There is no timeout here, so an attempt lasts as long as the underlying call allows.
     */
    override suspend fun sendLogs(logs: String): OkResponse {
        return retryCoroutine { webservice ->
            webservice.sendLogs(logs)
        }
    }

    override fun getLocations(type: String) = retryLiveData<List<Location>> { webservice ->
        webservice.getLocations(type)
    }

    override fun getServerLocation(ip: String) = retryLiveData<Server> { webservice ->
        webservice.getServerLocation(ip)
    }

    override fun getLocation(id: Int, type: String) = retryLiveData<Location> { webservice ->
        webservice.getLocation(id, type)
    }

    /**
     * Goes through the same up to four attempts as the other LiveData calls, so one feedback may
     * be sent more than once if an earlier attempt reached the server but returned a non-success
     * response.
     */
    override fun feedback(feedback: Feedback) = retryLiveData<Any> { webservice ->
        webservice.feedback(feedback)
    }
}
