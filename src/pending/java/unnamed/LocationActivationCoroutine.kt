/*
 * Suspend block that activates a location countdown chosen by kind. Both paths read a manual-reset
 * flag from owner's flows. When that flag is off, they fetch a reset duration in owner.scope and
 * turn it into an end time. They then stamp the countdown with the end time and the time left,
 * store it through setCurrentLocation and return true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class LocationActivationCoroutine(
    val owner: LocationRestrictions,
    val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (this.kind == 0.toByte()) {
            this.activateCurrentLocation()
        } else {
            this.setAndActivateDefaultLocation()
        }

    private suspend fun activateCurrentLocation(): Any {
        owner.logger.e("LocationRestrictionsManager", "activateCurrentLocation", true)

        // Получаем текущую локацию
        val currentLocationCountdown = owner.localityFlow.first()
        // An already active countdown is left untouched, and its isAllowed value is returned
        // instead of true.
        if (currentLocationCountdown.isActive) {
            return currentLocationCountdown.isAllowed
        }

        // Получаем состояние таймера и вычисляем endTime
        val isManualResetScope = owner.dispatchers.manualResetCurrent.first()
        // With manual reset on, neither end time nor time left is set; otherwise a null duration
        // still gives a null end time.
        val (endTime, timeLeft) = if (isManualResetScope) {
            Pair(null, null)
        } else {
            val resetDuration = withContext(owner.scope, LocationRestrictionsTask(owner, 3)) as Long?
            val resetEndTime = resetDuration?.let { System.currentTimeMillis() + it }
            Pair(resetEndTime, owner.ioDispatchers.timeLeftFlow.first())
        }

        // Активируем текущую локацию
        val updatedLocationCountdown = LocationCountdown.copyWithTimes(
            currentLocationCountdown,
            endTime,
            timeLeft,
            17
        )
        owner.setCurrentLocation(updatedLocationCountdown)
        return true
    }

    private suspend fun setAndActivateDefaultLocation(): Any {
        owner.logger.e("LocationRestrictionsManager", "setAndActivateDefaultLocation", true)

        val isManualResetDefault = owner.dispatchers.manualResetDefault.first()
        // Unlike the current-location path, time left below is read even when manual reset is on.
        val resetDuration = if (isManualResetDefault) null else withContext(owner.scope, LocationRestrictionsTask(owner, 3)) as Long?

        val defaultLocationCountdown = LocationCountdown(2, null, null, false, false)
        val endTime = resetDuration?.let { System.currentTimeMillis() + it }

        val timeLeft = owner.ioDispatchers.timeLeftFlow.first()

        val updatedLocationCountdown = LocationCountdown.copyWithTimes(
            defaultLocationCountdown,
            endTime,
            timeLeft,
            17
        )
        owner.setCurrentLocation(updatedLocationCountdown)
        return true
    }
}
