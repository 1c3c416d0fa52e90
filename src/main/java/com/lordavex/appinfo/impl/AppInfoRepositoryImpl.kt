/*
 * Supplies app and install identity: application id, version name and code, a persistent user id,
 * the stored email, premium products and three analytics client ids. Each suspend getter checks
 * its in-memory MutableStateFlow cache first, then computes under responseTimeout and stores only
 * non-blank or non-null results, so a failed or slow lookup returns the empty default and is
 * retried on the next call. The client-id getters expose StateFlows built from one-shot
 * callbackFlows shared through stateIn; each starts at Loading and then emits one Success or
 * Error. The init block keeps the Firebase Analytics and AppMetrica flows collected, polling until
 * Success or until 30 minutes pass.
 */
package com.lordavex.appinfo.impl

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.SettingKeys
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.tasks.await
import java.util.UUID
import kotlin.time.Duration.Companion.minutes

internal class AppInfoRepositoryImpl (
    internal val context: Context,
    private val preferencesDataStore: DataStore<Preferences>,
    private val settingsRepo: ConfigStore,
    private val premiumRepo: PremiumStatusRepository,
    coroutineScope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val buildInfo: BuildInfo,
) : AppInfoRepository {

    /**
     * Limit given to withTimeoutOrNull in every suspend getter; when it runs out the block yields
     * null, nothing is cached and the getter returns its current cache value.
     */
    private val responseTimeout = secondsToMillis(2)

    /**
     * An empty string marks a value that is not loaded yet; the caches are written only with
     * non-blank results, so a blank lookup never sticks.
     */
    private val appVersionCache = MutableStateFlow("")
    /**
     * Null, not 0, marks "not loaded" here, so a loaded value of 0 is still cached; callers get 0L
     * only while nothing is loaded.
     */
    private val versionCodeCache = MutableStateFlow<Long?>(null)
    private val userIdCache = MutableStateFlow("")
    private val applicationIdCache = MutableStateFlow("")

    /**
     * Picks the PackageInfoFlags overload on API 33 and above and the int-flag overload below it;
     * any exception, such as a missing package, becomes null, which callers treat as a missing
     * value.
     */
    private fun getPackageInfo(): PackageInfo? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0),
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        } catch (_: Exception) {
            null
        }
    }

    override fun getActivePremiums() = premiumRepo.premiumProducts

    /**
     * Reads the email from ConfigStore under SettingKeys.EMAIL, with an empty string as the
     * default.
     */
    override fun getUserEmail(): Flow<String> {
        return settingsRepo.getString(SettingKeys.EMAIL, "")
    }

    override suspend fun getApplicationId(): String {
        if (applicationIdCache.value.isNotBlank()) return applicationIdCache.value

        val result = withTimeoutOrNull(responseTimeout) {
            var applicationId = ""
            try {
                // If buildInfo throws, the empty string is kept; it is blank, so it is not cached
                // and the next call tries again.
                applicationId = buildInfo.applicationId
            } catch (_: Exception) {
            }
            applicationId
        }
        if (!result.isNullOrBlank()) applicationIdCache.update { result }

        return applicationIdCache.value
    }

    override suspend fun getAppVersion(): String {
        if (appVersionCache.value.isNotBlank()) return appVersionCache.value

        val result = withTimeoutOrNull(responseTimeout) {
            try {
                // versionName can be null; null and blank results both leave the cache empty and
                // make this call return the empty string.
                getPackageInfo()?.versionName
            } catch (_: Exception) {
                null
            }
        }
        if (!result.isNullOrBlank()) appVersionCache.update { result }

        return appVersionCache.value
    }

    override suspend fun getVersionCode(): Long {
        versionCodeCache.value?.let { return it }

        val result = withTimeoutOrNull(responseTimeout) {
            try {
                val packageInfo = getPackageInfo()
                // Uses longVersionCode on API 28 and above; below that, the deprecated int
                // versionCode is widened to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo?.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo?.versionCode?.toLong()
                }
            } catch (_: Exception) {
                null
            }
        }
        if (result != null) versionCodeCache.update { result }

        return versionCodeCache.value ?: 0L
    }

    private suspend fun getUserIdFromLocalStore(): String {
        // first() takes a single snapshot of the DataStore, so this returns the value once and
        // does not keep observing; a missing key gives an empty string.
        return preferencesDataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey("user_id")].orEmpty()
            }
            .first()
    }

    override suspend fun getUserId(): String {
        if (userIdCache.value.isNotBlank()) return userIdCache.value

        val result = withTimeoutOrNull(responseTimeout) {
            try {
                val existingUserId = getUserIdFromLocalStore()
                if (existingUserId.isNotBlank()) {
                    existingUserId
                } else {
                    // Makes a new id only when none is stored, so an installation keeps the same
                    // user id across launches.
                    val newRandomUUID = UUID.randomUUID().toString()
                    var savedUserId = newRandomUUID
                    preferencesDataStore.edit { preferences ->
                        savedUserId = preferences[stringPreferencesKey("user_id")].orEmpty().ifBlank { newRandomUUID }
                        preferences[stringPreferencesKey("user_id")] = savedUserId
                    }
                    savedUserId
                }
            } catch (_: Exception) {
                null
            }
        }
        // On timeout or exception the result is null and the call returns an empty string; an id
        // already saved in the DataStore is picked up on the next call.
        if (!result.isNullOrBlank()) userIdCache.update { result }

        return userIdCache.value
    }

    /**
     * Emits one value and then closes; awaitClose is required by callbackFlow and returns at once
     * after close(). With WhileSubscribed(5000), the upstream stops 5 s after the last collector
     * leaves and runs again on a new subscription.
     */
    private val fbClientIdFlow = callbackFlow<Resourcer<String>> {
        try {
            val clientId = FirebaseAnalytics.getInstance(context).appInstanceId.await()
            // Turns a null or blank id into an Error instead of a Success with an empty value.
            if (clientId == null) throw Exception("AppInstanceId is null")
            if (clientId.isBlank()) throw Exception("AppInstanceId is blank")
            send(Resourcer.Success(clientId))
        } catch (e: Exception) {
            send(Resourcer.Error(e))
        }
        close()
        awaitClose { }
    }.stateIn(
        scope = CoroutineScope(coroutineScope.coroutineContext + ioDispatcher),
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resourcer.Loading(),
    )

    override fun getFbClientId(): StateFlow<Resourcer<String>> {
        return fbClientIdFlow
    }

    private val yaClientIdFlow = callbackFlow<Resourcer<String>> {
        try {
            // Same pattern as the Firebase flow, using the AppMetrica UUID; null and blank become
            // Error.
            val clientId = AppMetrica.getUuid(context)
            if (clientId == null) throw Exception("UUID is null")
            if (clientId.isBlank()) throw Exception("UUID is blank")
            send(Resourcer.Success(clientId))
        } catch (e: Exception) {
            send(Resourcer.Error(e))
        }
        close()
        awaitClose { }
    }.stateIn(
        scope = CoroutineScope(coroutineScope.coroutineContext + ioDispatcher),
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resourcer.Loading(),
    )

    override fun getYaClientId(): StateFlow<Resourcer<String>> {
        return yaClientIdFlow
    }

    override fun getFbInstallId(): StateFlow<Resourcer<String>> {
        return fbInstallationIdFlow
    }

    private val fbInstallationIdFlow = callbackFlow<Resourcer<String>> {
        try {
            val installId = FirebaseInstallations.getInstance().id.await()
            // The not-null assertion turns a null id into an exception, which the catch reports as
            // Error. The init block does not poll this flow, so it loads only while something
            // collects it.
            send(Resourcer.Success(installId!!))
        } catch (e: Exception) {
            send(Resourcer.Error(e))
        }
        close()
        awaitClose { }
    }.stateIn(
        scope = CoroutineScope(coroutineScope.coroutineContext + ioDispatcher),
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = Resourcer.Loading(),
    )

    /**
     * Declared after every property initializer, so both flows it collects already exist when it
     * runs.
     */
    init {
        val loadingTimeout = 30.minutes

        // Keeps each client id flow collected until it loads successfully or the timeout passes.
        coroutineScope.launch(ioDispatcher) {
            // Firebase and AppMetrica are polled in separate child coroutines, so one slow source
            // does not hold back the other.
            launch {
                withTimeoutOrNull(loadingTimeout) {
                    while (isActive) {
                        // Skips the initial Loading value and suspends until the flow reports
                        // Success or Error.
                        val state = fbClientIdFlow.first { !it.isLoading }
                        if (state.isSuccess) break
                        // Waits 2 s past the 5 s stop timeout between checks, so the upstream
                        // restarts; the 30-minute timeout ends the loop even if Success never arrives.
                        delay(5000L + 2000L)
                    }
                }
            }
            launch {
                withTimeoutOrNull(loadingTimeout) {
                    while (isActive) {
                        val state = yaClientIdFlow.first { !it.isLoading }
                        if (state.isSuccess) break
                        delay(5000L + 2000L)
                    }
                }
            }
        }
    }
}
