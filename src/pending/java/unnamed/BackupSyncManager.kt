/*
 * Collects log entries and persists them: scheduleSave launches a save job in a child scope,
 * saveLogsSafely writes to logStore and diverts a failed batch to cloudClient, and flushPending
 * later drains cloudClient's pending batch back through the same path. The constructor starts two
 * startup jobs at once, so they begin as soon as the manager exists.
 */
package unnamed

import android.os.Bundle
import android.util.Log

class BackupSyncManager(
    val logStore: LogStore,
    val metadataProvider: MetadataProvider,
    val cloudClient: KeySetView,
    scope: TaskScope,
    val dispatcher: CoroutineContext2,
    val reporterSettings: ReporterSettings,
    debugOptions: DebugOptions?,
    val logger: ReporterLogger,
) {
    /**
     * Without debugOptions this is a constant false state, so saveLogsSafely never writes to Log.
     */
    val loggingEnabled: StateValue =
        if (debugOptions != null) debugOptions.loggingEnabled as MutableStateValue else StateValues.of(false)

    /**
     * Every launch in this class runs in this child scope, whose exception handler is bound to
     * this manager.
     */
    val reporterScope: ChildScope = ScopeFactory.childScope(scope, ScopeExceptionHandler(this))

    init {
        CoroutineHelpers.launch(reporterScope, dispatcher, null, ReporterStartupLambda(this, null, 1), 2)
        CoroutineHelpers.launch(reporterScope, dispatcher, null, ReporterStartupLambda(this, null, 0), 2)
    }

    companion object {
        const val MAX_RETRIES = 0

        @JvmField
        val DEFAULT_INTERVAL: Long = CoroutineHelpers.toDuration(5, TimeUnit2.MINUTES)

        @JvmField
        val SHORT_INTERVAL: Long = CoroutineHelpers.toDuration(15, TimeUnit2.SECONDS)

        @JvmField
        val LONG_INTERVAL: Long = CoroutineHelpers.toDuration(15, TimeUnit2.MINUTES)
    }

    /**
     * metadataProvider must be a DefaultMetadataProvider, or each cast throws ClassCastException;
     * the timestamp is read between the user id and the device info.
     */
    suspend fun buildLogEntry(tag: String, bundle: Bundle): LogEntry {
        val userId = (metadataProvider as DefaultMetadataProvider).readUserId()
        val timestamp = System.currentTimeMillis()
        val deviceInfo = (metadataProvider as DefaultMetadataProvider).readDeviceInfo()
        val appVersion = (metadataProvider as DefaultMetadataProvider).readAppVersion()
        val counter = (metadataProvider as DefaultMetadataProvider).readCounter()
        return LogEntry(0L, tag, userId, "", timestamp, deviceInfo, appVersion, counter, bundle)
    }

    fun scheduleSave(bundle: Bundle, tag: String) {
        val block = SuspendLambdaTask(this, tag, bundle, null)
        CoroutineHelpers.launch(reporterScope, dispatcher, null, block, 2)
    }

    /**
     * Only logStore failures are handled here; if cloudClient.save throws as well, that exception
     * propagates and nothing is logged.
     */
    suspend fun saveLogsSafely(logs: List<*>) {
        try {
            logStore.save(logs)
        } catch (e: Exception) {
            // Keep the logs in the fallback store when saving fails.
            cloudClient.save(logs)
            if (loggingEnabled.value as Boolean) {
                Log.e("SReporter", "safelySaveLogs", e)
            }
        }
    }

    suspend fun flushPending() {
        val pending = cloudClient.hasPendingWork()
        if (!pending) {
            return
        } else {
            val list = cloudClient.drainPending()
            saveLogsSafely(list)
        }
    }
}
