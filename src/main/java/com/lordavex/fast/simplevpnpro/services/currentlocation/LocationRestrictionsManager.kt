/*
 * Keeps track of the location the user has chosen, stored as JSON in a settings store, along with
 * whether it is activated and when its unlock or premium period ends. Readers get it through a
 * flow that parses the stored JSON and falls back to an inactive default when parsing fails or the
 * unlock time has passed. Writers build a TimedLocationId and save it through one shared write
 * path. Which path is taken depends on premium status, ad configuration and rewarded-ad results. A
 * background job started at construction watches the stored value and turns it inactive when its
 * unlock time runs out.
 */
package com.lordavex.fast.simplevpnpro.services.currentlocation

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.GsonBuilder
import com.lordavex.common.boundresource.Resource
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.boundresource.Status
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.common.minutesToMillis
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocation
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The supervisor scope is used only at construction, to run the expiry reset job, and heavy
 * lookups move onto the default dispatcher.
 */
@StabilityInferred(parameters = 0)
class LocationRestrictionsManager(
    private val appConfigRepo: AppConfigRepository,
    private val vConfigRepo: VConfigRepository,
    private val adsService: AdsService,
    private val settingsRepo: ConfigStore,
    private val premiumRepo: PremiumStatusRepository,
    private val premiumEnforcement: PremiumEnforcement,
    @SupervisorScope supervisorScope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    internal val logService: LogService
) {

    internal val tag = getClassNameTag()

    /**
     * Every write path saves under this same key, so this flow reflects all of them.
     * distinctUntilChanged keeps identical parsed values from re-triggering the reset job or the
     * combined location lists.
     */
    private val currentTimedLocationId: Flow<TimedLocationId> = settingsRepo.getString(
        "current_timed_location_id", ""
    ).map {
        fromJsonStringOrGetDefault(it)
    }.distinctUntilChanged().flowOn(defaultDispatcher)

    /**
     * The handler logs a failing reset job instead of letting it escape into the shared supervisor
     * scope.
     */
    init {
        supervisorScope.launch(
            defaultDispatcher +
                    CoroutineExceptionHandler { _, throwable ->
                        logService.logError(tag, "expiredLocationResetJobError", throwable)
                    }
        ) {
            launch {
                startExpiredLocationResetJob()
            }
        }
    }

    fun getCurrentTimedLocationId(): Flow<TimedLocationId> = currentTimedLocationId

    /**
     * Used as the fallback for unreadable or expired stored values. setAndActivateDefaultLocation
     * also uses it as the starting point before marking it activated.
     */
    private fun createInactiveDefaultLocationId(): TimedLocationId = TimedLocationId(
        locationId = DEFAULT_LOCATION_ID,
        unlockEndTime = null,
        premiumEndTime = null,
        isAvailable = false,
        isActivated = false
    )

    /**
     * Any parse failure, or an unlock end time already in the past, makes this return null instead
     * of throwing.
     */
    private fun fromJsonString(src: String): TimedLocationId? {
        return runCatching {
            val gson = GsonBuilder().create()
            val out = gson.fromJson(src, TimedLocationId::class.java)
            requirePropertyRemainTime(out)
            out
        }.getOrNull()
    }

    internal fun fromJsonStringOrGetDefault(src: String): TimedLocationId {
        return fromJsonString(src) ?: createInactiveDefaultLocationId()
    }

    /**
     * A configured value of zero or less returns null, which the rest of the class treats as ad
     * unlocking being switched off.
     */
    private suspend fun getAdUnlockDuration(): Long? {
        return withContext(defaultDispatcher) {
            val appCfg = appConfigRepo.getAppConfig().first()
            val minutes = appCfg.adsServerUnlockDurationMinutes
            when {
                minutes <= 0 -> null
                else -> {
                    minutes.minutesToMillis()
                }
            }
        }
    }

    /**
     * Zero or negative minutes mean no time limit, so callers then store a null unlockEndTime.
     */
    private suspend fun getDefaultConnectionDuration(): Long? {
        return withContext(defaultDispatcher) {
            val minutes = vConfigRepo.getConfig().first().defaultConnectionDurationMinutes
            when {
                minutes <= 0 -> null
                else -> {
                    minutes.minutesToMillis()
                }
            }
        }
    }

    private suspend fun getPremiumEnforcementEndTime(): Long? {
        return premiumEnforcement.endTime.first()
    }

    private suspend fun hasPurchasedPremium(): Boolean {
        return premiumRepo.hasPurchasedPremium.first()
    }

    /**
     * Writes the JSON that currentTimedLocationId reads back. On failure it logs the error and
     * returns an Error carrying false rather than throwing.
     */
    private fun internalSetCurrentLocation(timedLocationId: TimedLocationId): Resourcer<Boolean> {
        return kotlin.runCatching {
            val jsonString = timedLocationId.toJsonString()
            settingsRepo.set("current_timed_location_id", jsonString)
            val logLoc = timedLocationId.locationId
            logService.analyticLog(tag, "set_current_location", "current_locality" to logLoc)
            Resourcer.Success(true)
        }.getOrElse {
            logService.logError(tag, "activateLocationError", it)
            Resourcer.Error(Exception("Error"), false)
        }
    }

    /**
     * Locations are free of ad restrictions when premium is active, or when no ad unlock duration
     * is configured.
     */
    private suspend fun isNotAdRestrictionsOnLocations(): Boolean {
        return isPremiumEnabled() || isNotUsingAdsUnlocking()
    }

    private suspend fun isNotUsingAdsUnlocking(): Boolean {
        return getAdUnlockDuration() == null
    }

    private suspend fun isPremiumEnabled(): Boolean {
        return premiumRepo.isPremiumActive.first()
    }

    /**
     * A location counts as the unlocked one only when its id matches the stored id.
     */
    private fun isUnlockedId(serverId: Int, timedId: TimedLocationId): Boolean {
        return serverId == timedId.locationId
    }

    /**
     * A null end time means there is no limit and always passes. With end time 5000 and current
     * time 6000 the remaining time is -1000, so this throws. A remaining time of exactly 0 still
     * passes.
     */
    private fun requirePropertyRemainTime(obj: TimedLocationId) {
        val unlockEdTime = obj.unlockEndTime ?: return
        val unlockRemainTime = unlockEdTime - currentTimeMillis()
        if (unlockRemainTime < 0) {
            throw Exception()
        }
    }

    /**
     * The end time is the current time plus the configured ad duration, for example 1000 + 600000
     * = 601000 ms. It is null when ad unlocking is off. The location is stored as both available
     * and activated.
     */
    private suspend fun setAdActivatedLocation(locationId: Int): Resourcer<Boolean> {
        logService.analyticLog(tag, "setAdActivatedLocation")
        val unlockDuration = getAdUnlockDuration()
        val unlockEndTime = unlockDuration?.let {
            currentTimeMillis() + it
        }
        val premiumEndTime = getPremiumEnforcementEndTime()
        return internalSetCurrentLocation(
            TimedLocationId(
                locationId = locationId,
                unlockEndTime = unlockEndTime,
                premiumEndTime = premiumEndTime,
                isAvailable = true,
                isActivated = true
            )
        )
    }

    /**
     * Clears the unlock end time and both flags but keeps the current premium-enforcement end
     * time.
     */
    internal suspend fun setInactiveLocation(locationId: Int): Resourcer<Boolean> {
        val premiumEndTime = getPremiumEnforcementEndTime()
        return internalSetCurrentLocation(
            TimedLocationId(
                locationId = locationId,
                unlockEndTime = null,
                premiumEndTime = premiumEndTime,
                isAvailable = false,
                isActivated = false
            )
        )
    }

    /**
     * Resets the current location to inactive once its unlock time runs out.
     */
    internal suspend fun startExpiredLocationResetJob() {
        // coroutineScope suspends until the collection ends, so the init block's launch stays
        // alive for as long as the stored flow keeps emitting.
        coroutineScope {
            var resetJob: Job? = null

            // Values without an unlock end time produce null and are dropped, so only time-limited
            // values schedule a reset.
            currentTimedLocationId
                .filter { it.isConditionallyAccessible() }
                .map { timedId ->
                    timedId.unlockEndTime?.let { timedId to it - currentTimeMillis() }
                }
                .filterNotNull()
                .collect { (timedId, remainTime) ->
                    resetJob?.cancel()
                    // Cancelling the previous timer first means only the most recent stored value
                    // can trigger a reset. A value written later, even by this reset, replaces a
                    // pending timer.
                    resetJob = launch {
                        // kotlinx delay returns at once for zero or negative times, so an end time
                        // that passed between parsing and here resets immediately.
                        delay(remainTime)
                        setInactiveLocation(timedId.locationId)
                    }
                }
        }
    }

    /**
     * Maps each location to a TimedLocation whose unlockedEndTime encodes its state. Null means no
     * ad is needed, 0L means it is still locked, and otherwise it holds the stored end time of the
     * currently unlocked location.
     */
    internal suspend fun toTimedLocationList(
        locRes: Resource<List<Location>>,
        timedId: TimedLocationId
    ): Resourcer<List<TimedLocation>> {
        return when (locRes.status) {
            Status.SUCCESS -> {
                // A success without data yields an empty list rather than an error.
                val locations = locRes.data ?: return Resourcer.Success(listOf())
                val timedList = locations.map { location ->
                    val timed = if (isAdUnlockRequired(location.id)) {
                        // The stored unlockEndTime may itself be null when ad unlocking has no
                        // duration, so the matched location can also carry null here.
                        if (isUnlockedId(location.id, timedId)) {
                            TimedLocation(
                                location = location,
                                unlockedEndTime = timedId.unlockEndTime
                            )
                        } else {
                            TimedLocation(
                                location = location,
                                unlockedEndTime = 0L
                            )
                        }
                    } else {
                        TimedLocation(
                            location = location,
                            unlockedEndTime = null
                        )
                    }
                    timed

                }
                Resourcer.Success(timedList)
            }

            Status.LOADING -> {
                Resourcer.Loading(null)
            }

            Status.ERROR -> {
                // An error status without an exception still produces an Error, with a generic
                // Exception.
                val exc = locRes.error ?: Exception()
                Resourcer.Error(exc, null)
            }
        }
    }

    /**
     * Returns whether the current location ends up activated. The two writing branches return true
     * whatever internalSetCurrentLocation reports.
     */
    suspend fun activateCurrentLocation(): Boolean {
        return withContext(defaultDispatcher) {
            logService.analyticLog(tag, "activateCurrentLocation")
            val currentTimed = currentTimedLocationId.first()
            val canUnlockLocation = currentTimed.isConditionallyAccessible()
            when {
                // When the stored value is already conditionally accessible, nothing is written
                // and its existing activation flag is returned.
                canUnlockLocation -> {
                    return@withContext currentTimed.isActivated
                }

                // Buyers of premium get an activated location with both end times cleared, so the
                // reset job never schedules a reset for it.
                hasPurchasedPremium() -> {
                    internalSetCurrentLocation(
                        currentTimed.copy(
                            isActivated = true,
                            unlockEndTime = null,
                            premiumEndTime = null
                        )
                    )
                    return@withContext true
                }
            }
            // Otherwise the location is activated for the default connection duration, or with no
            // end time when that duration is zero or negative.
            val connectDuration = getDefaultConnectionDuration()
            val unlockEndTime = connectDuration?.let {
                currentTimeMillis() + it
            }
            val premiumEndTime = getPremiumEnforcementEndTime()
            internalSetCurrentLocation(
                currentTimed.copy(
                    unlockEndTime = unlockEndTime,
                    premiumEndTime = premiumEndTime,
                    isActivated = true
                )
            )
            return@withContext true
        }
    }

    /**
     * flatMapLatest cancels the previous inner flow whenever premium status changes, and calls
     * getLocationsFun again for the new branch. With premium active, every location gets a null
     * end time and the stored id is ignored.
     */
    fun getTimedLocations(
        getLocationsFun: suspend () -> Flow<Resource<List<Location>>>
    ): Flow<Resourcer<List<TimedLocation>>> {
        return premiumRepo.isPremiumActive
            .flatMapLatest {
                when (it) {
                    true -> {
                        getLocationsFun().map { locRes ->
                            when (locRes.status) {
                                Status.SUCCESS -> {
                                    Resourcer.Success(locRes.data?.map { loc ->
                                        TimedLocation(loc, null)
                                    } ?: emptyList())
                                }

                                Status.LOADING -> {
                                    Resourcer.Loading<List<TimedLocation>>(null)
                                }

                                Status.ERROR -> {
                                    val exc = locRes.error ?: Exception()
                                    Resourcer.Error<List<TimedLocation>>(exc, null)
                                }
                            }
                        }
                    }

                    else -> {
                        // Without premium, the list is rebuilt whenever either the locations or
                        // the stored timed id emits.
                        combine(getLocationsFun(), currentTimedLocationId) { locRes, timedId ->
                            toTimedLocationList(locRes, timedId)
                        }
                    }
                }
            }
    }

    /**
     * The default location is never gated. Any other location needs an ad only when premium is
     * inactive and an ad unlock duration is configured.
     */
    suspend fun isAdUnlockRequired(locationId: Int): Boolean {
        return withContext(defaultDispatcher) {
            when {
                isDefaultLocation(locationId) -> {
                    false
                }

                else -> {
                    !isNotAdRestrictionsOnLocations()
                }
            }
        }
    }

    /**
     * Premium users get no end time. Others get the default connection duration, or none if it is
     * not positive. The method returns true even when the write fails.
     */
    suspend fun setAndActivateDefaultLocation(): Boolean {
        return withContext(defaultDispatcher) {
            logService.analyticLog(tag, "setAndActivateDefaultLocation")
            val connectDuration = if (isPremiumEnabled()) {
                null
            } else {
                getDefaultConnectionDuration()
            }
            val timedId = createInactiveDefaultLocationId()
            val unlockEndTime = connectDuration?.let {
                currentTimeMillis() + it
            }
            val premiumEndTime = getPremiumEnforcementEndTime()
            internalSetCurrentLocation(
                timedId.copy(
                    unlockEndTime = unlockEndTime,
                    premiumEndTime = premiumEndTime,
                    isActivated = true
                )
            )
            true
        }
    }

    /**
     * Picking a location stores it as inactive; activateCurrentLocation activates it later.
     */
    suspend fun setCurrentLocation(locationId: Int): Resourcer<Boolean> {
        return withContext(defaultDispatcher) {
            setInactiveLocation(locationId)
        }
    }

    /**
     * Unrestricted locations are stored as inactive. Restricted ones need a rewarded ad to load
     * and be shown before setAdActivatedLocation stores them as activated. Either ad step failing
     * returns an Error with false and the localized message.
     */
    suspend fun setCurrentLocationAfterAd(
        activity: Activity,
        locationId: Int
    ): Resourcer<Boolean> {
        return runCatching {
            withContext(defaultDispatcher) {
                val adRestricted = isAdUnlockRequired(locationId)
                val locResult = when {
                    !adRestricted -> {
                        setInactiveLocation(locationId)
                    }

                    else -> {
                        // The wait passed to initRewardedAd is five seconds, converted with
                        // secondsToMillis.
                        val succ = adsService.initRewardedAd(secondsToMillis(5))
                        when {
                            // When loading fails, both the init and the show failure events are
                            // logged, since no ad can be shown.
                            !succ -> {
                                logService.analyticLog(
                                    tag,
                                    "failed_to_init_rewarded_ad",
                                )
                                logService.analyticLog(
                                    tag,
                                    "failed_to_show_rewarded_ad",
                                )
                                Resourcer.Error(
                                    Exception(activity.getString(R.string.loading_reward_ad_failed)),
                                    false
                                )
                            }

                            else -> {
                                val succg = adsService.showRewardedAd(activity)
                                when {
                                    succg -> {
                                        setAdActivatedLocation(locationId)
                                    }

                                    else -> {
                                        logService.analyticLog(
                                            tag,
                                            "failed_to_show_rewarded_ad",
                                        )
                                        Resourcer.Error(
                                            Exception(activity.getString(R.string.loading_reward_ad_failed)),
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                locResult
            }
        }.getOrElse {
            // Any thrown exception clears the stored entry and reports the default id to
            // analytics, then returns the same localized error as an ad failure.
            logService.logError(tag, "setCurrentLocationAfterAdError", it)
            settingsRepo.set("current_timed_location_id", "")
            logService.analyticLog(tag, "set_current_location", "current_locality" to DEFAULT_LOCATION_ID)
            Resourcer.Error(
                Exception(activity.getString(R.string.loading_reward_ad_failed)),
                false
            )
        }
    }

    companion object {
        /**
         * The id that createInactiveDefaultLocationId uses and that isAdUnlockRequired never
         * gates.
         */
        const val DEFAULT_LOCATION_ID = 2
    }

    private fun isDefaultLocation(locationId: Int): Boolean {
        return locationId == DEFAULT_LOCATION_ID
    }
}
