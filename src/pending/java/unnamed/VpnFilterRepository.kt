/*
 * Keeps a per-app VPN filter list in step between local tables reached through ServerRepository
 * and a remote config fetched or uploaded through AppsConfigRepository. A collector started at
 * construction adds newly seen installed apps as selected entries. observeFilter derives a shared
 * (modified, AccountInfo) pair from the local tables and calls syncIfStale on each distinct value.
 * Successful syncs write the time under lastSyncKey in dataStore, and appsConfigState mirrors the
 * latest remote config. The fetch, upload and sync methods rethrow cancellation and log other
 * errors, returning false or doing nothing.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class VpnFilterRepository(
    val scope: AppInfoProvider,
    val context: Context,
    val serverRepository: ServerRepository,
    val coroutineScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    flowDispatcher: CoroutineDispatcher,
    val logger: Logger6,
    val appsConfigRepository: AppsConfigRepository,
    val dataStore: DataStore,
    val source: Source,
    definition: ComponentDefinition,
) {

    val lastSyncKey = "vpn_last_sync_time"

    // 90 days in milliseconds
    val maxSyncAgeMillis = 7_776_000_000L
    /**
     * Latest remote config; refreshFilter and syncIfStale store whatever fetch returns, null
     * included, while refreshConfig writes only non-null results.
     */
    val appsConfigState = MutableStateFlow<AccountInfo?>(null)
    val appCache = Stopper(30.minutes) { scope.installedApps() }
    /**
     * Emits true only for an exact true, so a null enabled flag counts as disabled.
     */
    val filterFlow = serverRepository.observeEnabled().map { it == true }

    init {
        // distinctUntilChanged lets reportUnknownApps run only when the state or the package-name
        // list actually changes; flowOn runs this work on flowDispatcher for as long as
        // coroutineScope lives.
        combine(
            definition.flow,
            appCache.updates.filterNotNull().map { apps -> apps.map { it.packageName } },
        ) { state, packages -> state to packages }
            .distinctUntilChanged()
            .onEach { reportUnknownApps() }
            .flowOn(flowDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Example: stored entries {a, b} and installed apps a, b, c insert only (c, true); with
     * nothing new it returns before any insert.
     */
    suspend fun reportUnknownApps() {
        val knownApps =
            serverRepository.getAll().map { it.packageName }.toSet()
        val newApps =
            appCache
                .get()
                .filterNot { it.packageName in knownApps }
                .map { VpnFilterEntry(it.packageName, true) }

        if (newApps.isEmpty()) return

        serverRepository.insertAll(newApps)
    }

    /**
     * Returns true both after saving a fetched config and when fetch yields null; false only on a
     * logged exception, and the sync time is written only in the first case.
     */
    suspend fun refreshConfig(email: String?): Boolean =
        try {
            appsConfigRepository.fetch(email)?.let { configAccountInfo ->
                appsConfigState.value = configAccountInfo

                saveConfig(configAccountInfo)
                dataStore.putLong(System.currentTimeMillis(), lastSyncKey)
                true
            }
                ?: true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(TAG, "error_getting_apps_config", e)
            false
        }

    suspend fun saveConfig(config: AccountInfo) {
        val entries = config.packages.map { VpnFilterEntry(it, true) }
        serverRepository.replaceAll(entries, config.enabled)
    }

    /**
     * First value is true when the filter is enabled or any stored package is unselected: disabled
     * with 3 packages, 2 selected, gives 3 != 2, so (true, AccountInfo([those 2], false)).
     */
    suspend fun loadLocalConfig(): Pair<Boolean, AccountInfo> {
        val isEnabled = serverRepository.observeEnabled().first() ?: false
        val packages = serverRepository.observeAll().first()

        val whitelistItems = packages.filter { it.isSelected }.map { it.packageName }

        return Pair(
            isEnabled || packages.size != whitelistItems.size,
            AccountInfo(whitelistItems, isEnabled),
        )
    }

    /**
     * The enabled value from filterFlow only triggers a re-read; conflate hands slow collectors
     * just the newest pair, replay 1 gives late subscribers the last one, and upstream stops 5
     * seconds after the last subscriber leaves.
     */
    fun observeFilter(): SharedFlow<Pair<Boolean, AccountInfo>> =
        combine(
            serverRepository.observeFilterTables().map { loadLocalConfig() },
            filterFlow,
        ) { localConfig, _ -> localConfig }
            .distinctUntilChanged()
            .onEach { syncIfStale() }
            .conflate()
            .shareIn(coroutineScope + dispatcher, SharingStarted.WhileSubscribed(5000), replay = 1)

    /**
     * Returns true only when the remote config differs from a locally modified one, leaving the
     * conflict to the caller; every other path, errors included, returns false.
     */
    suspend fun refreshFilter(email: String): Boolean {
        try {
            val appsConfig = appsConfigRepository.fetch(email)
            appsConfigState.value = appsConfig

            val localEndpointResult = loadLocalConfig()
            val localEnabledState = localEndpointResult.first
            val localAppConfig = localEndpointResult.second

            // Nothing stored remotely: push the locally modified filter instead
            if (appsConfig == null) {
                // The upload result is ignored; false is returned either way.
                if (localEnabledState) uploadToCloud(email, localAppConfig)
                return false
            }

            if (localAppConfig == appsConfig) {
                dataStore.putLong(System.currentTimeMillis(), lastSyncKey)
                return false
            }

            if (localEnabledState) return true

            // Local data is unmodified here, so the remote config overwrites it.
            saveConfig(appsConfig)
            dataStore.putLong(System.currentTimeMillis(), lastSyncKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logException(TAG, e)
        }

        return false
    }

    /**
     * A null config means the current local config is uploaded.
     */
    suspend fun uploadToCloud(email: String, config: AccountInfo?): Boolean {
        val localConfig = config ?: loadLocalConfig().second
        return try {
            appsConfigRepository.upload(email, localConfig)
            appsConfigState.value = localConfig
            dataStore.putLong(System.currentTimeMillis(), lastSyncKey)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(TAG, "error_uploading_to_cloud", e)
            false
        }
    }

    /**
     * Example: included ["com.a.*", "org.b"] and excluded ["com.a.x", "com.a.y"] give {com.a.x,
     * com.a.y}; org.b is dropped as absent, but with no wildcard at all included is used
     * unfiltered.
     */
    suspend fun updateExclusions(included: List<String>, excluded: List<String>) {
        // Wildcard entries are expanded against the available packages
        val expectedList =
            if (included.any { it.contains('*') }) {
                val availableApps = excluded.toSet()
                included
                    .flatMap { pattern ->
                        if (!pattern.contains('*')) {
                            if (pattern in availableApps) listOf(pattern) else emptyList()
                        } else {
                            val regex =
                                Pattern.compile(
                                    pattern.split("*").joinToString(".*") { part -> Regex.escape(part) }
                                )
                            availableApps.filter { regex.matcher(it).matches() }
                        }
                    }
                    .distinct()
            } else {
                included
            }
        val expected = expectedList.toSet()

        val applied = serverRepository.getAppliedExclusions().toSet()
        val dismissed = serverRepository.getDismissedExclusions().toSet()

        // Dismissed exclusions are never re-added even when still expected.
        val newExclusions = (expected - applied - dismissed).map { RemoteExclusion(it) }
        if (newExclusions.isNotEmpty()) {
            serverRepository.insertAppliedExclusions(newExclusions)
        }

        // Exclusions no longer expected lose both their filter entry and their applied record.
        for (packageName in applied - expected) {
            serverRepository.deleteFilterEntry(packageName)
            serverRepository.deleteAppliedExclusion(packageName)
        }
    }

    /**
     * A missing timestamp reads as 0, so the age check passes on first use; the fetched config is
     * only mirrored, not saved locally.
     */
    suspend fun syncIfStale() {
        val lastSync = dataStore.observeLong(0L, lastSyncKey).first()
        val now = System.currentTimeMillis()

        if (now - lastSync <= maxSyncAgeMillis) {
            return
        }

        try {
            val email =
                source.dataStore
                    .observeString({ UNKNOWN_EMAIL }, "email")
                    .first()
                    .takeIf { it.isNotBlank() } ?: return

            val config = appsConfigRepository.fetch(email)
            appsConfigState.value = config
            // The time taken before the fetch is stored, even when fetch returned null.
            dataStore.putLong(now, lastSyncKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logException(TAG, e)
        }
    }

    companion object {
        private const val TAG = "VpnFilterRepository"
        private const val UNKNOWN_EMAIL = ""
    }
}
