/*
 * Serves app metadata (version, stable id, hash, install time) from per-value MutableStateFlow
 * caches, where a blank string or null means "not loaded yet". Each suspend getter returns the
 * cached value when it has one; otherwise it runs a fetch block under a two-second timeout and
 * stores only a usable result. fetchHash holds a mutex for the whole check-and-fetch, so
 * concurrent calls run at most one fetch. At construction, three StateFlow caches start sharing
 * lazily, and a coroutine begins periodic refreshes every 30 minutes.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.minutes

public class AppInfoProvider(
    public final val context: Context,
    public final val scope: AppScope,
    public final val dataStore: ce9,
    private final val sessionStore: SessionStore,
    scopeTracker: CoroutineScope,
    connectivityMonitor: ConnectivityMonitor,
    private final val ioDispatcher: ConnectionState
) : AppInfoSource {
    private final val nameLock = Mutex()

    
    /**
     * A constant 2000 ms bounds every fetch; when the fetch times out, withTimeoutOrNull yields
     * null and the cache stays as it was.
     */
    private final val fetchTimeoutMillis: Long
        get() = 2000L

    
    /**
     * Only non-blank values are ever written here, so once filled, the getter never sees it blank
     * again.
     */
    private final val versionFlow = MutableStateFlow("")

    
    /**
     * Stays null until a fetch returns a value, and fetchInstallTime reports 0 meanwhile.
     */
    private final val installTimeFlow = MutableStateFlow<Long?>(null)

    
    private final val hashFlow = MutableStateFlow("")

    
    private final val stableIdFlow = MutableStateFlow("")

    
    private final val versionCache: StateFlow<LoadState>

    
    private final val packageCache: StateFlow<LoadState>

    
    private final val idCache: StateFlow<LoadState>

    init {
        // WhileSubscribed(5000) keeps the upstream alive for 5 s after the last collector leaves,
        // so quick resubscribers skip a restart; LoadState(null, null) is what readers get before
        // the first emission.
        versionCache = t62.k(VersionFetcher(2, null, 0)).stateIn(
            scopeTracker + connectivityMonitor,
            SharingStarted.WhileSubscribed(5000L),
            LoadState(null, null)
        )
        packageCache = t62.k(RefreshTask(this, null, 2)).stateIn(
            scopeTracker + connectivityMonitor,
            SharingStarted.WhileSubscribed(5000L),
            LoadState(null, null)
        )
        idCache = t62.k(RefreshTask(this, null, 3)).stateIn(
            scopeTracker + connectivityMonitor,
            SharingStarted.WhileSubscribed(5000L),
            LoadState(null, null)
        )
        val interval = 30.minutes
        // Runs in the same scope plus connectivityMonitor context as the caches, handing the
        // 30-minute interval and this provider to PeriodicRefresh.
        scopeTracker.launch(connectivityMonitor, block = PeriodicRefresh(interval, this, null))
    }

    public suspend fun fetchVersion(): String? {
        // A non-blank cached value returns at once, without a fetch or timeout.
        versionFlow.value
            .let { if (!it.isBlank()) return it }
        // Cache a non-blank result fetched within the timeout.
        withTimeoutOrNull(fetchTimeoutMillis, FetchVersionBlock(this, null, 0))
            .let { result ->
                val version = result as String?
                if (version != null && !version.isBlank()) {
                    versionFlow.update { version }
                }
            }
        // After a timeout or a blank result, this returns the still-blank cache rather than null.
        return versionFlow.value
    }

    public suspend fun fetchId(): String? {
        stableIdFlow.value
            .let { if (!it.isBlank()) return it }
        // Same flow as fetchVersion, but with fetch variant 1, caching into stableIdFlow.
        withTimeoutOrNull(fetchTimeoutMillis, FetchVersionBlock(this, null, 1))
            .let { result ->
                val id = result as String?
                if (id != null && !id.isBlank()) {
                    stableIdFlow.update { id }
                }
            }
        return stableIdFlow.value
    }

    public fun fetchPackageInfo(): PackageInfo? {
        try {
            // API 33 added the PackageInfoFlags overload; older devices use the int-flags form,
            // and both request no extra fields.
            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            return packageInfo
        } catch (e: Exception) {
            return null
        }
    }

    public suspend fun fetchHash(): String? {
        // Held across both the check and the fetch, so a second caller waits and then finds the
        // first caller's stored value.
        nameLock.lock(null)
        try {
            hashFlow.value
                .let { if (!it.isBlank()) return it }
            withTimeoutOrNull(fetchTimeoutMillis, ConnectJobLauncher(this, null, 2))
                .let { result ->
                    val token = result as String?
                    if (token != null && !token.isBlank()) {
                        hashFlow.value = token
                    }
                }
            return hashFlow.value
        } finally {
            nameLock.unlock(null)
        }
    }

    public suspend fun fetchInstallTime(): Long {
        installTimeFlow.value
            .let { if (it != null) return it }
        withTimeoutOrNull(fetchTimeoutMillis, FetchInstallTimeBlock(this, null))
            .let { result ->
                val installTime = result as Long?
                if (installTime != null) {
                    installTimeFlow.update { installTime }
                }
            }
        // 0 is returned whenever no install time has been cached.
        return installTimeFlow.value ?: 0L
    }

    public suspend fun storeKey(key: String) {
        // Suspends until StoreBlock, given the key, finishes in the scope context.
        withContext(scope, StoreBlock(key, null, 0))
    }
}
