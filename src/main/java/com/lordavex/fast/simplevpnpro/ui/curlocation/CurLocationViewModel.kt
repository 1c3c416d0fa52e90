/*
 * Publishes the current location as LiveData by chaining three sources: the timed current location
 * id, the premium flag and the repository lookup. Each new id subscribes to the premium flag
 * again, and each premium change queries the location again. switchMap drops the older inner
 * source each time, so only the latest pairing is observed.
 */
package com.lordavex.fast.simplevpnpro.ui.curlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.lordavex.common.boundresource.Resource
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager
import com.lordavex.premium_status.PremiumStatusRepository

import kotlinx.coroutines.CoroutineDispatcher

@ActivityScope
class CurLocationViewModel(
  locationRepository: LocationRepository,
  @IoDispatcher ioDispatcher: CoroutineDispatcher,
  currentLocationRepo: LocationRestrictionsManager,
  premiumRepo: PremiumStatusRepository
) : ViewModel() {

  /**
   * Example: with id 5 and premium active, this calls getLocation(5, "vip"). If premium later
   * turns off, it switches to getLocation(5, "list"). Both flows are collected on ioDispatcher.
   */
  val curLocation: LiveData<Resource<Location?>> = currentLocationRepo
    .getCurrentTimedLocationId()
    .asLiveData(ioDispatcher)
    .switchMap { timedLocationId ->
      premiumRepo.isPremiumActive.asLiveData(ioDispatcher).switchMap { isPremium ->
        locationRepository.getLocation(
          timedLocationId.locationId,
          if (isPremium) "vip" else "list"
        )
      }
    }

}
