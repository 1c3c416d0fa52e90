/*
 * Stores one path per config source type in a database through the DAO and gives it back only
 * while the stored entry is not outdated and its path is not blank. All work runs as coroutines on
 * the injected supervisor scope with the IO dispatcher. Saves and timeout updates share one mutex,
 * so their load-then-save steps on the same row do not interleave, while reads take no lock. A
 * timeout update rewrites the stored timeout only when the remote value differs from the last one
 * seen.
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

internal class ExtraSourcePathCash(
    private val dao: ExtraSourcePathDao,
    @SupervisorScope scope: CoroutineScope,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    logService: LogService,
) {

    private val tag = getClassNameTag()
    /**
     * The handler logs failures from launched jobs; a failure inside getPath's async block stays
     * in the returned Deferred and is thrown on await instead.
     */
    private val coroutineScope = (scope + ioDispatcher).let { ioScope ->
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> logService.logError(tag, throwable) }
        ioScope + exceptionHandler
    }

    /**
     * Both start at 0, so a first remote timeout of 0 equals the previous value and nothing is
     * written for that type.
     */
    private var prevTimeoutGd = 0L
    private var prevTimeoutTg = 0L

    // Last saved path per source type; saving the same pair again is skipped
    private val hotPathBuffer = mutableSetOf<Pair<ConfigSourceTypes, String>>()

    private val mutexPath = Mutex()

    fun getPath(type: ConfigSourceTypes): Deferred<String?> =
        coroutineScope.async {
            // An outdated entry or a blank path both give null.
            dao.load(type.ordinal)?.takeIf { !it.isOutdated() }?.path?.takeIf { it.isNotBlank() }
        }

    fun savePath(path: String, type: ConfigSourceTypes) {
        coroutineScope.launch {
            mutexPath.withLock {
                val stored = dao.load(type.ordinal)
                // The write is skipped only when the buffer, the stored row and freshness all
                // agree; the same path over an outdated row is written again with a new time.
                if (hotPathBuffer.any { (t, p) -> t == type && p == path } &&
                    stored != null && stored.path == path && !stored.isOutdated()
                ) {
                    return@launch
                }
                // Keeps at most one pair per type, so a changed path replaces the old entry.
                hotPathBuffer.removeIf { it.first == type }

                // Copying keeps the stored timeout and type and renews only the path and time.
                val entity = stored
                    ?.copy(path = path, time = currentTimeMillis())
                    ?: ExtraSourcePathDbEntity(type = type, path = path)
                dao.save(entity)
                hotPathBuffer.add(type to path)
            }
        }
    }

    fun updateTimeout(remoteConfig: RemoteConfig) {
        coroutineScope.launch {
            mutexPath.withLock {
                // When getAppConfigSafely returns null, both timeouts are null and nothing is
                // saved.
                val timeoutGd = remoteConfig.getAppConfigSafely()?.getTimeout(ConfigSourceTypes.GD)
                val timeoutTg = remoteConfig.getAppConfigSafely()?.getTimeout(ConfigSourceTypes.TG)


                if (timeoutGd != null && timeoutGd != prevTimeoutGd) {
                    prevTimeoutGd = timeoutGd
                    getCurrentEntityFor(ConfigSourceTypes.GD, timeoutGd)
                        .also { dao.save(it) }
                }

                if (timeoutTg != null && timeoutTg != prevTimeoutTg) {
                    prevTimeoutTg = timeoutTg
                    getCurrentEntityFor(ConfigSourceTypes.TG, timeoutTg)
                        .also { dao.save(it) }
                }
            }
        }
    }

    /**
     * A new row gets an empty path, which getPath treats as blank and returns null for until
     * savePath stores one.
     */
    private suspend fun getCurrentEntityFor(
        type: ConfigSourceTypes,
        newTimeout: Long
    ): ExtraSourcePathDbEntity =
        dao.load(type.ordinal)
            ?.copy(timeout = newTimeout)
            ?: ExtraSourcePathDbEntity(type = type, path = "", timeout = newTimeout)

    private fun AppConfig.getTimeout(type: ConfigSourceTypes): Long =
        when (type) {
            // A negative lifetime such as -5 minutes becomes 0 before the minutesToMillis
            // conversion.
            ConfigSourceTypes.GD -> gdExtraPathsLifetimeTimeInMinutes.takeIf { it >= FOR_ZERO } ?: FOR_ZERO
            else -> tgExtraPathsLifetimeTimeInMinutes.takeIf { it >= FOR_ZERO } ?: FOR_ZERO
        }
            .minutesToMillis()

    private companion object {
        const val FOR_ZERO = 0
    }
}
