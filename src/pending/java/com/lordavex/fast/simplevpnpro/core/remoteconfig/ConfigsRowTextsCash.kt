/*
 * Caches raw config text for each source type in a DAO-backed store, with a per-source lifetime
 * taken from the remote app config. Reads run asynchronously on the IO dispatcher and yield null
 * when the stored row is missing, outdated or blank. Saves and timeout updates are launched in the
 * supervisor scope and serialized by one mutex. That mutex also guards the in-memory record of
 * last-saved texts and previous timeouts.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfig
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.SupervisorScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConfigsRowTextsCash(
    private val dao: ConfigsRowTextsCashDao,
    @SupervisorScope scope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    logService: LogService
) {
    private val tag: String = this.getClassNameTag()

    /**
     * The handler only receives failures from launch; a failure inside getRowText's async is kept
     * in the Deferred and thrown when the caller awaits it.
     */
    private val coroutineScope = scope + ioDispatcher + CoroutineExceptionHandler { _, throwable ->
        logService.logError(
            tag,
            throwable
        )
    }

    // Last text saved per source type, used to skip redundant writes
    private val hotTextBuffer = mutableSetOf<Pair<ConfigSourceTypes, String>>()
    private val mutexText = Mutex()

    /**
     * Because these start at 0, a first computed timeout of 0 ms (a lifetime of zero or negative
     * minutes) matches and is not written.
     */
    private var prevTimeoutGd: Long = 0
    private var prevTimeoutTg: Long = 0

    fun getRowText(type: ConfigSourceTypes): Deferred<String?> = coroutineScope.async {
        // Rows are keyed by enum ordinal, so reordering ConfigSourceTypes would map types to other
        // stored rows.
        dao.load(type.ordinal)?.let {
            if (it.isOutdated()) null
            else {
                it.rowText.ifBlank { null }
            }
        }
    }

    fun saveRowText(rowText: String, type: ConfigSourceTypes) {
        coroutineScope.launch {
            mutexText.withLock {
                val stored = dao.load(type.ordinal)
                // Repeating the same text skips the write unless the row is missing or expired,
                // e.g. saving "A" twice writes once, but writes again after expiry to refresh
                // updatedAt.
                if (!hotTextBuffer.contains(Pair(type, rowText)) || stored == null || stored.isOutdated()) {
                    // Keeps at most one pair per type, so the set acts as a map from type to last
                    // saved text.
                    hotTextBuffer.removeIf { it.first == type }
                    hotTextBuffer.add(Pair(type, rowText))

                    (stored?.let {
                        it.copy(rowText = rowText, updatedAt = currentTimeMillis())
                    } ?: ConfigsRowTextsDbEntity(type, rowText))
                        .let { dao.save(it) }
                }
            }
        }
    }

    fun updateTimeout(remoteConfig: RemoteConfig) {
        coroutineScope.launch {
            mutexText.withLock {
                // A null app config skips both types.
                val gdTimeout = remoteConfig.getAppConfigSafely()
                    ?.getTimeout(ConfigSourceTypes.GD)
                val tgTimeout = remoteConfig.getAppConfigSafely()
                    ?.getTimeout(ConfigSourceTypes.TG)

                if (gdTimeout != null && gdTimeout != prevTimeoutGd) {
                    prevTimeoutGd = gdTimeout
                    dao.save(getCurrentEntityFor(ConfigSourceTypes.GD, gdTimeout))
                }
                if (tgTimeout != null && tgTimeout != prevTimeoutTg) {
                    prevTimeoutTg = tgTimeout
                    dao.save(getCurrentEntityFor(ConfigSourceTypes.TG, tgTimeout))
                }
            }
        }
    }

    // Negative lifetimes are treated as zero
    private fun AppConfig.getTimeout(type: ConfigSourceTypes): Long = when (type) {
        // For example, -5 minutes becomes 0 and converts to 0 ms.
        ConfigSourceTypes.GD -> gdConfigLifetimeTimeInMinutes.let { if (it >= 0) it else 0 }
            .minutesToMillis()

        ConfigSourceTypes.TG -> tgConfigLifetimeTimeInMinutes.let { if (it >= 0) it else 0 }
            .minutesToMillis()

        else -> throw Exception("Config type is inappropriate - $type")
    }

    /**
     * Keeps the existing text and timestamps and replaces only the lifetime. A new row gets empty
     * text, which getRowText turns into null.
     */
    private suspend fun getCurrentEntityFor(type: ConfigSourceTypes, newTimeout: Long) =
        dao.load(type.ordinal)?.copy(timeOfLifeInMillis = newTimeout)
            ?: ConfigsRowTextsDbEntity(type, "", newTimeout)
}
