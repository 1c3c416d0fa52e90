/*
 * Downloads a JavaScript bundle over HTTP, choosing which bundle to fetch from a server info
 * document, and keeps the last bundle and its info in an on-disk cache. A caller runs load(),
 * which fetches the info and then decides between a dev, app-specific, support or production
 * bundle. The caller can pass the resulting bundle and Info to saveBundleToCache, and later read
 * them back through getBundleFromCache and getInfoFromCache. A companion-level loaded flag is
 * shared by every instance, so after one load ends in success or no-updates, every later load
 * returns NoUpdates until resetForTests clears it. By default, cache work runs on a shared scope
 * limited to one parallel task on the IO dispatcher.
 */
package com.solrivia.mobile.js

import com.solrivia.ktx.compareVersions
import com.solrivia.mobile.BuildKonfig
import com.solrivia.mobile.OS_VERSION
import com.solrivia.mobile.PLATFORM
import com.solrivia.mobile.js.modules.AppDataServiceBase
import com.solrivia.mobile.js.modules.closeTrackedHttpClient
import com.solrivia.mobile.js.modules.createTrackedHttpClient
import com.solrivia.mobile.logger.LogService
import com.solrivia.mobile.logger.kotlinBundleLoadError
import com.solrivia.mobile.logger.kotlinSdkEvent
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.io.buffered
import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.io.readString
import kotlinx.io.writeString
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.concurrent.CancellationException

/**
 * Every collaborator can be injected. The defaults are a tracked HTTP client with 5-second
 * timeouts, the system file system and the companion's shared scope.
 */
class JSBundleSource(private val cacheDir: String,
                     private val appDataService: AppDataServiceBase,
                     private val logService: LogService,
                     private val devMode: Boolean = BuildKonfig.JS_ENV == "dev",
                     internal val httpClient: HttpClient = createTrackedHttpClient { configureHttpClient(this) },
                     private val fileSystem: FileSystem = SystemFileSystem,
                     private val coroutineScope: CoroutineScope = Companion.coroutineScope) {

    // Convenience constructor that keeps the default client, file system and scope.
    constructor(cacheDir: String, appDataService: AppDataServiceBase, logService: LogService) :
            this(cacheDir, appDataService, logService, BuildKonfig.JS_ENV == "dev")

    // Success carries the Info that selected the bundle, so the caller can hand both to
    // saveBundleToCache. Failure carries a readable reason.
    sealed class Result {
        object NoUpdates : Result()

        data class Success(val bundle: String, val info: Info) : Result()
        data class Failure(val error: String) : Result()
    }

    // Every field is nullable with a default, so a key missing from the JSON decodes to null
    // rather than failing.
    @Serializable
    data class Info(
        val version: String? = null,
        val minSdkVersion: MinSdk? = null,
        val minOsVersion: MinOs? = null,
        val supportBundle: Bundle? = null,
        val prodBundle: String? = null,
        val devBundle: String? = null,
        val appBundle: Bundle? = null
    )

    // In load, appBundle maps are keyed by the app data's bundle value, and supportBundle maps are
    // keyed by the app's SDK version.
    @Serializable
    data class Bundle(
        val android: Map<String, BundleInfo>? = null,
        val ios: Map<String, BundleInfo>? = null
    ) {
        /**
         * Any PLATFORM other than android or ios yields null, which makes load skip that bundle
         * branch.
         */
        val platformBundle: Map<String, BundleInfo>? by lazy {
            when (PLATFORM) {
                "android" -> android
                "ios" -> ios
                else -> null
            }
        }
    }

    @Serializable
    data class MinSdk(
        val android: String? = null,
        val ios: String? = null,
    ) {
        val platformVersion: String? by lazy {
            when (PLATFORM) {
                "android" -> android
                "ios" -> ios
                else -> null
            }
        }
    }

    @Serializable
    data class MinOs(
        val androidSdk: String? = null,
        val ios: String? = null
    ) {
        /**
         * On Android the minimum is read from the androidSdk field and compared against
         * OS_VERSION.
         */
        val platformVersion: String? by lazy {
            when (PLATFORM) {
                "android" -> androidSdk
                "ios" -> ios
                else -> null
            }
        }
    }

    @Serializable
    data class BundleInfo(
        val version: String? = null,
        val url: String? = null
    ) {
        override fun toString(): String {
            return "BundleInfo(version=$version, url=$url)"
        }
    }

    // Built once, then invoked at each log call so every event carries the current context.
    private val logContext = logContextFromAppData(appDataService)

    // Fetches info.json under the given base URL. Network and decode errors are not caught here;
    // they reach load's catch and become a Failure.
    private suspend fun getInfo(baseUrl: String): Info {
        val body = httpClient.get("$baseUrl/$INFO_NAME").bodyAsText()
        return defaultJson.decodeFromString<Info>(body)
    }

    // Returns null both when the file is absent and when reading or decoding fails; only the
    // failure is logged, with code 60001. Cancellation is rethrown so the surrounding coroutine
    // still stops.
    private suspend fun readInfoFromCache(): Info? {
        val infoFile = Path(Path(cacheDir, CACHE_DIR), INFO_NAME)
        return try {
            if (!fileSystem.exists(infoFile)) {
                null
            } else {
                val body = fileSystem.source(infoFile).use { it.buffered().readString() }
                defaultJson.decodeFromString<Info>(body)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logService.send(kotlinSdkEvent("info-cache-read-failed", t.message, logContext(), 60001))
            null
        }
    }

    // Runs on coroutineScope and awaits the result, so with the default scope this read is queued
    // behind any pending cache write.
    suspend fun getBundleFromCache(): String? {
        return coroutineScope.async {
            try {
                val jsBundleFile = Path(Path(cacheDir, CACHE_DIR), BUNDLE_NAME)
                if (!fileSystem.exists(jsBundleFile)) {
                    null
                } else {
                    fileSystem.source(jsBundleFile).use { it.buffered().readString() }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                logService.send(kotlinSdkEvent("bundle-cache-read-failed", t.message, logContext(), 60001))
                null
            }
        }.await()
    }

    suspend fun getInfoFromCache(): Info? = coroutineScope.async { readInfoFromCache() }.await()

    fun close() = closeTrackedHttpClient(httpClient)

    // Checks run in a fixed order: dev mode, app-specific bundle, minimum SDK, minimum OS, then
    // production version. Only a compareVersions result of 1 counts as newer. For example, with
    // currentVersion "1.2.0", an app bundle versioned "1.3.0" is downloaded, while one versioned
    // "1.2.0" falls through to the later checks.
    suspend fun load(currentVersion: String): Result {
        if (loaded) return Result.NoUpdates

        return try {
            // Dev mode skips every version and minimum check and always downloads.
            if (devMode) {
                val info = getInfo(BuildKonfig.BUNDLE_URL_DEV)
                val url = info.devBundle ?: "${BuildKonfig.BUNDLE_URL_DEV}/$BUNDLE_NAME"
                val bundle = httpClient.get(url).bodyAsText()
                loaded = true
                return Result.Success(bundle, info)
            }

            val info = getInfo(BuildKonfig.BUNDLE_URL)
            val appData = appDataService.getAppData()

            // The app-specific bundle is checked before the SDK and OS minimums, so a newer one is
            // served even when those minimums are not met.
            val appBundleInfo = info.appBundle?.platformBundle?.get(appData.bundle)
            val appBundleUrl = appBundleInfo?.url
            if (appBundleUrl != null && (appBundleInfo?.version?.let { js -> compareVersions(js, currentVersion) == 1} == true)) {
                val bundle = httpClient.get(appBundleUrl).bodyAsText()
                loaded = true
                return Result.Success(bundle, info)
            }

            val minSdkVersion = info.minSdkVersion?.platformVersion
            val minOsVersion = info.minOsVersion?.platformVersion

            // Example: if the minimum SDK is "2.0" and the app's SDK is "1.5", a support bundle
            // keyed "1.5" is used, but only if it is newer than currentVersion.
            if (minSdkVersion != null && compareVersions(minSdkVersion, appData.sdkVersion) == 1) {
                val supportBundleInfo = info.supportBundle?.platformBundle?.get(appData.sdkVersion)
                val supportBundleUrl = supportBundleInfo?.url
                if (supportBundleUrl != null && (supportBundleInfo?.version?.let { js -> compareVersions(js, currentVersion) == 1} == true)) {
                    val bundle = httpClient.get(supportBundleUrl).bodyAsText()
                    loaded = true
                    return Result.Success(bundle, info)
                }
                // loaded stays false on this path and on the OS path below, so a later load tries
                // again.
                return Result.Failure("New js bundle required SDK version ${info.minSdkVersion?.platformVersion} or higher")
            }

            if (minOsVersion != null && compareVersions(minOsVersion, OS_VERSION) == 1) {
                return Result.Failure("New js bundle required OS version ${info.minOsVersion?.platformVersion} or higher")
            }

            // A missing or not-newer version still sets loaded, so repeated calls stop contacting
            // the server.
            if (info.version == null || compareVersions(info.version, currentVersion) != 1) {
                loaded = true
                return Result.NoUpdates
            }

            // Falls back to the default bundle path under BUNDLE_URL when the info gives no
            // prodBundle URL.
            val bundle = httpClient.get(info.prodBundle ?: "${BuildKonfig.BUNDLE_URL}/${BUNDLE_NAME}").bodyAsText()
            loaded = true
            return Result.Success(bundle, info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logService.send(kotlinBundleLoadError("bundle-source-load-failed", e.message, logContext()))
            Result.Failure(e.message ?: "unable to load js bundle")
        }
    }

    // Launches the write and returns at once, without reporting success or failure to the caller.
    // Outside dev mode it skips the write when the cached version equals the new one, and two null
    // versions also count as equal.
    fun saveBundleToCache(bundle: String, info: Info) {
        coroutineScope.launch {
            try {
                val currentInfo = readInfoFromCache()

                if (currentInfo?.version == info.version && !devMode) return@launch

                val cacheDirFile = Path(Path(cacheDir), CACHE_DIR)
                if (!fileSystem.exists(cacheDirFile)) {
                    fileSystem.createDirectories(cacheDirFile)
                }
                val jsBundleFile = Path(cacheDirFile, BUNDLE_NAME)
                if (!fileSystem.exists(jsBundleFile)) {
                    fileSystem.sink(jsBundleFile).buffered().use { it.writeString(bundle) }
                } else {
                    // An existing file is deleted and then written afresh, rather than overwritten
                    // in place.
                    fileSystem.delete(jsBundleFile)
                    fileSystem.sink(jsBundleFile).buffered().use { it.writeString(bundle) }
                }
                val jsInfoFile = Path(cacheDirFile, INFO_NAME)
                if (!fileSystem.exists(jsInfoFile)) {
                    fileSystem.sink(jsInfoFile).buffered().use { it.writeString(defaultJson.encodeToString(info)) }
                } else {
                    fileSystem.delete(jsInfoFile)
                    fileSystem.sink(jsInfoFile).buffered().use { it.writeString(defaultJson.encodeToString(info)) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Write failures are only logged, with code 60001, and never reach the caller.
                logService.send(kotlinSdkEvent("bundle-cache-write-failed", t.message, logContext(), 60001))
            }
        }
    }

    companion object {
        private const val BUNDLE_NAME = "bundle.js"
        private const val INFO_NAME = "info.json"
        private const val CACHE_DIR = "solrivia"

        /**
         * Belongs to the companion, so every instance shares it.
         */
        private var loaded = false

        /**
         * Created on first use. SupervisorJob keeps one failed cache job from cancelling the
         * others, and limitedParallelism(1) runs the jobs one at a time.
         */
        private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO.limitedParallelism(1) + CoroutineName("SolriviaJsBundleSource") + SupervisorJob()) }

        private fun configureHttpClient(config: HttpClientConfig<*>) {
            config.install(HttpTimeout) { configureHttpTimeouts(this) }
        }

        /**
         * The same 5000 ms limit applies to the whole request, to connecting, and to socket
         * inactivity.
         */
        private fun configureHttpTimeouts(timeouts: HttpTimeoutConfig) {
            val connectTimeout = 5000L
            timeouts.requestTimeoutMillis = connectTimeout
            timeouts.connectTimeoutMillis = connectTimeout
            timeouts.socketTimeoutMillis = connectTimeout
        }

        fun resetForTests() {
            loaded = false
        }
    }
}
