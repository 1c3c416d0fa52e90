/*
 * Keeps the current timed location as a serialized Countdown under the "current_timed_location_id"
 * preference and judges restrictions per location. The constructor builds a shared flow over that
 * preference on the scope context and launches a background job. updateLocation stamps a fresh
 * Countdown with the current time and passes it to setCurrentLocation, which stores and logs it.
 * checkLocations turns a LoadResult into per-location items with their remaining time.
 */
package unnamed

import java.util.concurrent.CancellationException

public class LocationRestrictions(
  private val locationStore: LocationStore,
  private val clock: AppClock,
  adShowController: AdShowController,
  private val preferences: PreferenceStore,
  private val dispatchers: ConfigHolder,
  private val ioDispatchers: TimerSettings,
  coroutineScope: CoroutineScope3,
  private val scope: CoroutineContext2,
  private val logger: Logger5
) {
	private val localityFlow: Flow3
	private val mutex: k85

	init {
		localityFlow = EcParams.flowOnContext(
			AppUtils.wrapWithSharing(
				FlowCollectDispatcher(
					preferences.observe(DefaultValue("", 23), "current_timed_location_id"),
					this,
					18
				)
			),
			scope
		)
		// The background job runs on scope plus LocationErrorHandler(this), and mutex is assigned
		// only after this launch.
		CoroutineUtils2.launchJob(coroutineScope, scope.plus(LocationErrorHandler(this)), null, MultiStepCoroutine(this, null, 26), 2)
		mutex = PrimitiveDescriptor.create()
	}

	public suspend fun setCurrentLocation(countdown: Countdown): Any {
		var response: Countdown = countdown
		// Keeps only the location id when timers are to be ignored
		if (CoroutineUtils2.firstValue(dispatchers.ignoreTimers) as Boolean) {
			response = response.copy(response.locationId, null, null)
		}
		return try {
			val id = response.serialize()
			preferences.putString("current_timed_location_id", id)
			logger.logEvent(
				"LocationRestrictionsManager",
				"set_current_location",
				nc7("current_locality", response.locationId)
			)
			ResultSuccess(true)
		} catch (e: CancellationException) {
			// Cancellation is rethrown so the calling coroutine still stops; any other exception
			// becomes Failure2 with value false.
			throw e
		} catch (e: Exception) {
			logger.logError("LocationRestrictionsManager", "activateLocationError", e)
			Failure2(value = false, message = Exception("Error"))
		}
	}

	public suspend fun isRestricted(): Boolean {
		if (CoroutineUtils2.firstValue(dispatchers.restrictAll) as Boolean) return true
		return isUnrestricted()
	}

	public suspend fun isUnrestricted(): Boolean {
		// True only when LookupCoroutine, run on scope, returns null.
		return CoroutineUtils2.runInContext(scope, LookupCoroutine(this, null, 2)) == null
	}

	public suspend fun updateLocation(locationId: Int): Any {
		// For example, locationId 7 at time 1000 becomes Countdown(7, null, 1000, false, false).
		val now = CoroutineUtils2.firstValue(ioDispatchers.currentTime) as Long
		val countdown = Countdown(locationId, null, now, false, false)
		return setCurrentLocation(countdown)
	}

	public suspend fun checkLocations(result: LoadResult, previous: Countdown): Any? {
		// Status ordinals: 0 carries data, 1 an error, 2 is pending
		return when (result.status.ordinal) {
			0 -> {
				// Null data returns ResultSuccess(t73.c) without checking any location.
				val locs = (result.data as List<Location>?) ?: return ResultSuccess(t73.c)
				val items = ArrayList<LocationItem>(CollectionUtils2.sizeOrDefault(locs, 10))
				for (locationItem in locs) {
					val isRestricted = CoroutineUtils2.runInContext(scope, RetryCheckCoroutine(this, locationItem.id, null, 0)) as Boolean
					// Suppose previous has locationId 4 and remainingTime 30. A restricted
					// location 4 gets 30, a restricted location 5 gets 0, and an unrestricted
					// location gets null.
					if (!isRestricted) {
						items.add(LocationItem(locationItem, null))
					} else {
						// Only the current location keeps its remaining time
						if (locationItem.id == previous.locationId) {
							items.add(LocationItem(locationItem, previous.remainingTime))
						} else {
							items.add(LocationItem(locationItem, 0))
						}
					}
				}
				ResultSuccess(items)
			}
			1 -> {
				// A missing error is replaced by a plain Exception, so Failure2 always carries a
				// cause.
				val cause = result.error ?: Exception()
				Failure2(value = null, message = cause)
			}
			2 -> DataState(value = null, message = null)
			else -> {
				Unreachable.raise()
				null
			}
		}
	}
}
