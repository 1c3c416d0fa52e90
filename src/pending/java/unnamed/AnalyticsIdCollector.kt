/*
 * Waits for two cached results to succeed, and fetches analytics instance ids for producers.
 * collectPackage and collectId each read the next non-loading value of their cache. They return on
 * success and otherwise retry every 2 seconds while the scope is active. fetchFirebaseId and
 * fetchAppMetricaUuid each send exactly one Success or Error into a producer channel and then
 * close it, so a flow built on them yields a single item.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

internal class AnalyticsIdCollector(
    private val services: AppInfoProvider
) {

    suspend fun collectPackage(scope: CoroutineScope) {
        while (scope.isActive) {
            // first suspends until the cache holds a non-loading value; an error result falls
            // through to the delay and is read again on the next pass.
            val result = services.packageCache.first { it !is SendResult.Loading }
            if (result is SendResult.Success) return
            delay(2000)
        }
    }

    suspend fun collectId(scope: CoroutineScope) {
        while (scope.isActive) {
            val result = services.idCache.first { it !is SendResult.Loading }
            if (result is SendResult.Success) return
            delay(2000)
        }
    }

    suspend fun fetchFirebaseId(producerScope: ProducerScope<SendResult<String>>) {
        try {
            val analytics = FirebaseAnalytics.getInstance(services.context)
            val appInstanceId = analytics.appInstanceId.await()
            // Null and blank ids both become an Error carrying a message, so consumers never
            // receive an empty Success.
            if (appInstanceId == null) {
                throw Exception("AppInstanceId is null")
            }
            if (appInstanceId.isBlank()) {
                throw Exception("AppInstanceId is blank")
            }
            producerScope.send(SendResult.Success(appInstanceId))
        } catch (e: Exception) {
            producerScope.send(SendResult.Error(null, e))
        }
        producerScope.close()
        producerScope.awaitClose { }
    }


    suspend fun fetchAppMetricaUuid(producerScope: ProducerScope<SendResult<String>>) {
        try {
            val appInstanceId = AppMetrica.getUuid(services.context)
            if (appInstanceId == null) {
                throw Exception("UUID is null")
            }
            if (appInstanceId.isBlank()) {
                throw Exception("UUID is blank")
            }
            producerScope.send(SendResult.Success(appInstanceId))
        } catch (e: Exception) {
            producerScope.send(SendResult.Error(null, e))
        }
        producerScope.close()
        producerScope.awaitClose { }
    }
}
