/*
 * Reports whether the device clock drifts from the server clock through LiveData. init clears the
 * flag, then runs checkTime, which fetches server time on the IO dispatcher and writes the flag on
 * the main dispatcher.
 */
package com.lordavex.fast.simplevpnpro.ui.problems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.repositories.ServerTimeRepository
import java.time.Instant
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ActivityScope
class ProblemsViewModel(
    private val serverTimeRepository: ServerTimeRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts false, so observers see no mismatch until a check finds one; it is written only on
     * mainDispatcher.
     */
    private val _isTimeNotMatch = MutableLiveData(false)
    val isTimeNotMatch: LiveData<Boolean> = _isTimeNotMatch

    // Polls the server time while active and flags a clock difference of more than five minutes.
    suspend fun checkTime() = withContext(ioDispatcher) {
        while (isActive) {
            // Two minutes is the default wait, used after a mismatch or a failed fetch.
            var timeSleep = minutesToMillis(2)
            try {
                val currentTime = Instant.now()
                val serverTime = serverTimeRepository.getTime()
                withContext(mainDispatcher) {
                    // The values are compared as epoch seconds. For example, local 1000 and server
                    // 1400 differ by 400, which is over 300, so the flag turns true.
                    val hasRealProblem = abs(currentTime.epochSecond - serverTime) > 60 * 5
                    _isTimeNotMatch.value = hasRealProblem

                    if (!hasRealProblem) {
                        timeSleep = minutesToMillis(1)
                    }
                }
            } catch (exception: Exception) {
                // A failure clears the flag instead of reporting a mismatch.
                withContext(mainDispatcher) {
                    _isTimeNotMatch.value = false
                }
            }
            delay(timeSleep)
        }
    }

    suspend fun init() {
        withContext(mainDispatcher) {
            _isTimeNotMatch.value = false
        }

        // withContext waits for the child it launches, so init stays suspended until the polling
        // loop is cancelled.
        withContext(ioDispatcher) {
            launch { checkTime() }
        }
    }
}
