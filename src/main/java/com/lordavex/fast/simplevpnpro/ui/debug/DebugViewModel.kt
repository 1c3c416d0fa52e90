/*
 * Exposes the location list for a debug screen, choosing the list source from premium status. The
 * premium flag flow becomes LiveData collected on the IO dispatcher, and each new flag value
 * switches to the repository's LiveData for "vip" when true or "list" when false, dropping the
 * previous source.
 */
package com.lordavex.fast.simplevpnpro.ui.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.lordavex.common.boundresource.Resource
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository
import com.lordavex.premium_status.PremiumStatusRepository
import kotlinx.coroutines.CoroutineDispatcher

@ActivityScope
class DebugViewModel(
    private val locationRepository: LocationRepository,
    premiumRepo: PremiumStatusRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * The flow is collected only while this LiveData has an active observer, so no repository
     * request starts until the screen observes it.
     */
    val locations: LiveData<Resource<List<Location>?>> =
        premiumRepo.isPremiumActive.asLiveData(ioDispatcher).switchMap {
            locationRepository.getLocations(
                if (it) "vip"
                else "list"
            )
        }
}
