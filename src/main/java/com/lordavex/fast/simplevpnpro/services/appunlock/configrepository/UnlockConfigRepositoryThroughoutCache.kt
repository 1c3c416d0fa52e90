/*
 * Keeps the unlock config in sync in one direction: a coroutine started at construction saves each
 * remote emission into the local source, and readers see only the local source's flow. Failed
 * local results are dropped, successes unwrapped, repeats skipped, and one upstream collection is
 * shared by all subscribers.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository

import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.UnlockConfigLocalSource
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.UnlockConfigRemoteSource
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import javax.inject.Inject

class UnlockConfigRepositoryThroughoutCache @Inject constructor(
  remoteSource: UnlockConfigRemoteSource,
  localSource: UnlockConfigLocalSource,
  @SupervisorScope supervisorScope: CoroutineScope,
  @IoDispatcher ioDispatcher: CoroutineDispatcher,
  logService: LogService
) : UnlockConfigRepository {

  private val tag = getClassNameTag()

  // Only successfully loaded local configs are exposed, shared with the latest value replayed.
  override val unlockConfig: Flow<UnlockConfig> = localSource.getData()
    .filter { it.isSuccess }
    .map { it.asSuccess().data }
    .distinctUntilChanged()
    .shareIn(supervisorScope + ioDispatcher, SharingStarted.WhileSubscribed(CACHE_LIVE_MILLIS), 1)

  /**
   * Collection starts with the object, not with the first subscriber. Any thrown error is logged
   * and ends this collection for good.
   */
  init {
    // Every remote config is written through to the local cache.
    supervisorScope.launch(ioDispatcher + CoroutineExceptionHandler { _, throwable ->
      logService.logError(tag, throwable)
    }) {
      // Each save finishes before the next remote value is taken, so saves happen in emission
      // order.
      remoteSource.getData().collect { localSource.saveData(it) }
    }
  }

  companion object {

    /**
     * Sharing stops 5000 ms after the last subscriber leaves.
     */
    private const val CACHE_LIVE_MILLIS = 5000L
  }
}
