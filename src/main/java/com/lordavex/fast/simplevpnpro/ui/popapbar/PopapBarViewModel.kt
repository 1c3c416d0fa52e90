/*
 * Polls a connection service about once per second and publishes the result as LiveData for the
 * pop-up bar. init resets the flag to false, then suspends while checkInternet loops on the IO
 * dispatcher, hopping to the main dispatcher for each write, as LiveData setValue requires. The
 * loop ends only when the calling coroutine is cancelled.
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presentation layer class. It contains all the logic to support the user interface.
 */
@ActivityScope
class PopapBarViewModel constructor(
    private val logService: LogService,
    internal val internetConnectionService: InternetConnectionService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    internal val _isHaveInternet = MutableLiveData(false)
    val isHaveInternet: LiveData<Boolean> = _isHaveInternet

    /**
     * Each Boolean becomes a new InfoState, so observers receive a fresh object for every
     * emission.
     */
    val infoState: LiveData<InfoState> = isHaveInternet.map { InfoState(it!!) }

    fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R,
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        // Either source triggers a recompute from the current values of both, so a value may still
        // be null until its source has emitted.
        result.addSource(this) { result.value = block(this.value, liveData.value) }
        result.addSource(liveData) { result.value = block(this.value, liveData.value) }
        return result
    }

    suspend fun checkInternet() =
        withContext(ioDispatcher) {
            while (isActive) {
                withContext(mainDispatcher) {
                    _isHaveInternet.value = internetConnectionService.isConnected()
                }
                // With 1000 ms the flag is refreshed roughly every second; cancelling during the
                // delay throws CancellationException and ends the loop.
                delay(1000L)
            }
        }

    suspend fun init() {
        withContext(mainDispatcher) {
            _isHaveInternet.value = false
        }

        withContext(ioDispatcher) {
            // withContext waits for this child, so init returns only after polling is cancelled.
            launch { checkInternet() }
        }
    }
}
