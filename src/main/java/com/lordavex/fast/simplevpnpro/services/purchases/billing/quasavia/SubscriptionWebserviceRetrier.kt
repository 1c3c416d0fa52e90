/*
 * Wraps a SubscriptionWebservice so that every call is forwarded to an instance obtained from
 * RetrofitFabric and repeated on failure. Suspend calls go through retryCoroutine, which tries up
 * to three times with a one-second pause and rethrows the last failure. LiveData calls go through
 * retryLiveData, which returns a MediatorLiveData at once and publishes the result of up to four
 * attempts. Both paths share the nextUrl flag: a failed attempt sets it so the next attempt asks
 * the fabric with true, and a success clears it, so the flag also affects other calls running on
 * the same object.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lordavex.common.ApiEmptyResponse
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiResponse
import com.lordavex.common.ApiSuccessResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.common.AppExecutors
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.logApiFetchError
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.ActivateHourTrialResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.ActiveTimePackageResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartSubscription
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.PayStartTimePackage
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancel
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionCancelResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChange
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionChangeResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionListResponseV2
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TPPlansResponse
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TimePackageUsageRequest
import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

@StabilityInferred(parameters = 0)
class SubscriptionWebserviceRetrier internal constructor(
    private val fabric: RetrofitFabric,
    private val appExecutors: AppExecutors,
    private val logService: LogService
) :
    SubscriptionWebservice {
    private val tag: String = getClassNameTag(this)
    /**
     * Shared across all calls and threads; failed and successful attempts of both retry paths
     * write it, and it is read whenever the next instance is fetched.
     */
    private var nextUrl = false


    private suspend fun getWebservice(nextUrl: Boolean): SubscriptionWebservice {
        return fabric.getInstance(SubscriptionWebservice::class.java, nextUrl)
    }


    private suspend fun <T : Any?> retryCoroutine(
        calleble: suspend SubscriptionWebservice.() -> T
    ): T {
        // Attempts are counted from 1, and the third failure is rethrown.
        return retryCoroutineRecursion(calleble, 1)
    }


    private suspend fun <T : Any?> retryCoroutineRecursion(
            calleble: suspend SubscriptionWebservice.() -> T,
            countRetry: Int,
            ): T {
        // Read anew on each attempt, so after a failure the retry (countRetry 2 or 3) asks the
        // fabric with true.
        val webservice = getWebservice(nextUrl)
        try {
            val result = webservice.calleble()
            // A success clears the flag so later calls start with false again.
            nextUrl = false
            return result
        } catch (e: IOException) {
            // The last argument marks whether this failure is final; at countRetry 3 the exception
            // then propagates to the caller.
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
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
            // record the unexpected exception
            FirebaseCrashlytics.getInstance().recordException(e)
            logApiFetchError(tag, e, webservice, countRetry == 3) { event, bundle ->
                logService.analyticLog(event, bundle)
            }
            if (countRetry == 3) {
                throw e
            }
            delay(1000)
        }
        // retry against the next url
        nextUrl = true
        // Trace: failures at 1 and 2 each wait 1000 ms and recurse, and a failure at 3 throws, so
        // at most three requests are made.
        return retryCoroutineRecursion(calleble, countRetry + 1)
    }


    private fun <T : Any> retryLiveData(
            calleble: suspend SubscriptionWebservice.() -> LiveData<ApiResponse<T>>
            ): LiveData<ApiResponse<T>> {
        val data = MediatorLiveData<ApiResponse<T>>()
        // The recursion only schedules work, so the caller receives the empty MediatorLiveData
        // before any request runs.
        retryLiveDataRecursion(data, calleble, 1)
        return data
    }

    private fun <T : Any> retryLiveDataRecursion(
            result: MediatorLiveData<ApiResponse<T>>,
            calleble: suspend SubscriptionWebservice.() -> LiveData<ApiResponse<T>>,
            countRetry: Int,
            ) {
        appExecutors.networkIO().execute {
            // The request runs via runBlocking on Dispatchers.Main, which blocks this networkIO
            // thread until the source LiveData is obtained and registered, since
            // MediatorLiveData.addSource is meant for the main thread.
            appExecutors.networkIO().execute {
                // run the request on the main dispatcher
                runBlocking(Dispatchers.Main) {
                    val liveData = getWebservice(nextUrl).calleble()
                    // Only the first emission is used: the source is removed immediately, so later
                    // values from the same LiveData cannot trigger another retry.
                    result.addSource(liveData) { response ->
                        result.removeSource(liveData)
                        getRetrySource(
                            result,
                            response!!
                        ) {
                            // countRetry starts at 1, so the fourth failed attempt is published as
                            // it is, one attempt more than the coroutine path allows.
                            if (countRetry == 4) {
                                if (result.value != response) {
                                    result.value = response
                                }
                            } else {
                                // Makes the next attempt ask the fabric with true; the recursive
                                // call moves that attempt back onto networkIO.
                                nextUrl = true
                                retryLiveDataRecursion(result, calleble, countRetry + 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes one response: a success is set on the main thread and clears nextUrl, while empty and
     * error responses run errCallback, which decides between publishing and retrying.
     */
    internal fun <T> getRetrySource(
        result: MediatorLiveData<ApiResponse<T>>,
        response: ApiResponse<T>,
        errCallback: suspend () -> Unit
    ) {
        when (response) {
            is ApiSuccessResponse ->
                appExecutors.mainThread().execute {
                    nextUrl = false
                    // Setting an equal value would still notify observers, so it is skipped.
                    if (result.value != response) {
                        result.value = response
                    }
                }
            is ApiEmptyResponse -> {
                // runBlocking makes the observer wait until errCallback finishes; here that
                // callback only schedules the next attempt or sets the final value.
                runBlocking {
                    errCallback()
                }
            }
            is ApiErrorResponse -> {
                val bundle = Bundle()
                bundle.putString("tag", tag)
                bundle.putString("message", response.errorMessage)
                // Error responses are logged on every attempt, not only the last, while empty
                // responses are not logged.
                logService.analyticLog("api_fetch_error", bundle)
                runBlocking {
                    errCallback()
                }
            }
        }
    }

    override suspend fun activateHourTrial(authHeader: String): ActivateHourTrialResponse {
        return retryCoroutine {
            // Each attempt is limited to 3000 ms; with three attempts and two 1000 ms pauses, a
            // caller can wait about 11 s before the timeout is rethrown.
            withTimeout(3000) {
                // Resolves to the fetched webservice, which is the lambda receiver, not to this
                // wrapper, so there is no recursion.
                activateHourTrial(authHeader)
            }
        }
    }

    override suspend fun activeTimePackages(
            authHeader: String,
            body: List<TimePackageUsageRequest>
            ): List<ActiveTimePackageResponse> {
        return retryCoroutine {
            // No timeout here, so an attempt lasts as long as the underlying call.
            activeTimePackages(authHeader, body)
        }
    }

    override suspend fun devicePremiumState(authHeader: String): DevicePremiumStateResponse {
        return retryCoroutine {
            withTimeout(3000) {
                devicePremiumState(authHeader)
            }
        }
    }

    override fun devicePremiumStateLiveData(authHeader: String): LiveData<ApiResponse<DevicePremiumStateResponse>> {
        return retryLiveData {
            // Up to four attempts; observers see only the final outcome.
            devicePremiumStateLiveData(authHeader)
        }
    }

    override fun getInvoices(authHeader: String): LiveData<ApiResponse<InvoicesResponse>> {
        return retryLiveData {
            getInvoices(authHeader)
        }
    }

    override suspend fun payStartTimePackage(
        body: PayStartTimePackage,
        authHeader: String?,
        fbClientId: String,
        yaClientId: String?
    ): PayStartResponse {
        return retryCoroutine {
            // Each retry sends the same body and headers again.
            payStartTimePackage(body, authHeader, fbClientId, yaClientId)
        }
    }

    override suspend fun payStartV2(
        body: PayStartSubscription,
        authHeader: String?,
        fbClientId: String,
        yaClientId: String?
    ): PayStartResponse {
        return retryCoroutine {
            payStartV2(body, authHeader, fbClientId, yaClientId)
        }
    }

    override suspend fun subscriptionCancel(
        body: SubscriptionCancel,
        authHeader: String
    ): SubscriptionCancelResponse {
        return retryCoroutine {
            subscriptionCancel(body, authHeader)
        }
    }

    override suspend fun subscriptionChange(
        body: SubscriptionChange,
        authHeader: String
    ): SubscriptionChangeResponse {
        return retryCoroutine {
            subscriptionChange(body, authHeader)
        }
    }

    override suspend fun subscriptionList(): SubscriptionListResponseV2 {
        return retryCoroutine {
            subscriptionList()
        }
    }

    override suspend fun timePackagePlansList(): TPPlansResponse {
        return retryCoroutine {
            timePackagePlansList()
        }
    }
}
