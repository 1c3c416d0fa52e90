/*
 * Holds an integer case id and two captured values and, when invoked with one argument, casts the
 * captured values and the argument to the types that case expects. It then forwards them to one
 * handler or runs a short inline step. Forwarding cases return the handler's result, while inline
 * cases return Unit, null or the stored Profile. The id chosen at construction fixes the expected
 * types, so a value of another type throws ClassCastException.
 */
package com.lordavex.common.boundresource

import androidx.compose.foundation.lazy.LazyListScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.LiveData

import binder.ServiceBinder

import builders.IdpResponseBuilder

import callback.ServiceCallback

import channels.ElementHandler
import channels.ElementHolder

import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.github.shadowsocks.database.Profile
import com.google.firebase.auth.AuthResult
import com.lordavex.common.ApiResponse
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferDao_Impl
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationViewModel
import com.lordavex.premium_status.PremiumStatusRepository

import dispatchers.MainImmediateDispatcher

import idp.ProviderResult

import kotlin.coroutines.Continuation

import prefs.PreferenceStore

import ru.quasavia.sdk.api.models.QuasaViaGetMirPayCryptogramResponse
import ru.quasavia.sdk.ui.dialogs.PaymentSBPFragment
import ru.quasavia.sdk.viewmodel.PaymentMirPayViewModel

import tasks.ResumeTask

import update.UpdateInfo
import update.UpdateManager

/**
 * Single-argument callback that dispatches to one of several handlers chosen by [`$id`],
 * using the two captured values.
 */
class DispatchingCallback(
    val `$id`: Int,
    val `$this`: Any?,
    val `$args`: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (`$id`) {
            0 ->
                NetworkBoundResource.onDbLoaded(
                    `$this` as NetworkBoundResource<*, *>,
                    `$args` as LiveData<*>,
                    arg,
                )
            1 ->
                NetworkBoundResource.setError(
                    `$this` as NetworkBoundResource<*, *>,
                    `$args` as ApiResponse<*>,
                    arg,
                )
            2 ->
                MainActivity.onAppUpdateInfo(
                    `$this` as MainActivity,
                    `$args` as UpdateManager,
                    arg as UpdateInfo,
                )
            3 ->
                TimePackageOfferDao_Impl.insertAll(
                    `$this` as TimePackageOfferDao_Impl,
                    `$args` as List<*>,
                    arg as Continuation<Unit>,
                )
            4 ->
                ConnectInfoViewModel.onPremiumStatusChanged(
                    `$this` as PremiumStatusRepository,
                    `$args` as ConnectInfoViewModel,
                    arg as Int,
                )
            5 ->
                PaymentMirPayViewModel.a(
                    `$this` as PaymentMirPayViewModel,
                    `$args` as String,
                    arg as QuasaViaGetMirPayCryptogramResponse,
                )
            6 ->
                CurLocationViewModel.fetchLocation(
                    `$this` as LocationRepository,
                    `$args` as TimedLocationId,
                    arg as Boolean,
                )
            7 -> {
                // Case 7 writes the captured string under VALUE_KEY into the mutable preferences,
                // then passes the same preferences and string to storeValue, and returns null.
                val preferences = arg as MutablePreferences
                val store = `$this` as PreferenceStore
                val value = `$args` as String
                preferences[PreferenceStore.VALUE_KEY] = value
                store.storeValue(preferences, value)
                null
            }
            // Case 8 removes the captured ResumeTask from the dispatcher's handler, so a pending
            // resume is dropped.
            8 -> {
                (`$this` as MainImmediateDispatcher).handler.removeCallbacks(`$args` as ResumeTask)
                Unit
            }
            9 ->
                PaymentSBPFragment.t(
                    `$this` as ArrayList<*>,
                    `$args` as PaymentSBPFragment,
                    arg as LazyListScope,
                )
            10 -> {
                // Each captured id goes through Number before toLong, so Int and Long entries both
                // work, and an empty list notifies nothing.
                val callback = arg as ServiceCallback
                // Only callbacks still registered with the binder are notified
                if ((`$this` as ServiceBinder).activeCallbacks.containsKey(callback.asBinder())) {
                    for (id in `$args` as ArrayList<*>) {
                        callback.trafficPersisted((id as Number).toLong())
                    }
                }
                Unit
            }
            11 -> {
                // Cases 11 and 12 pass an IdpResponse and the auth result to KickoffActivity.g.f
                // and only then finish the picker activity.
                val result = arg as AuthResult
                KickoffActivity.g.f(`$this` as IdpResponse, result)
                (`$args` as AuthMethodPickerActivity).finish()
                Unit
            }
            12 -> {
                val result = arg as AuthResult
                val providerResult = `$this` as ProviderResult
                // Case 12 builds the response itself: the user gets a fixed provider id and the
                // email from the provider data, the other user fields stay null, and the provider
                // token is set on the builder before build.
                val email = providerResult.data.getString("email")
                val user = User("google.com", email, null, null, null)
                val builder = IdpResponseBuilder(user)
                builder.token = providerResult.token
                val response = builder.build()
                KickoffActivity.g.f(response, result)
                (`$args` as AuthMethodPickerActivity).finish()
                Unit
            }
            13 -> {
                // Case 13 keeps one profile per key pair: the first profile seen for a key is
                // stored in the map and added to the set, and later profiles with the same key
                // change neither. For A then B with equal keys, both calls return A and the set
                // holds only A. The lambda never returns null, so the !! cannot throw.
                val profile = arg as Profile
                val key = Pair(profile.c, profile.c())
                val set = `$args` as LinkedHashSet<Profile>
                (`$this` as LinkedHashMap<Pair<String?, String?>, Profile>).compute(key) { _, existing ->
                    if (existing != null) {
                        existing
                    } else {
                        set.add(profile)
                        profile
                    }
                }!!
            }
            else -> {
                // Every id outside 0 to 13 ends here: the holder's element is passed to the
                // handler.
                val element = (`$args` as ElementHolder).element
                (`$this` as ElementHandler).handle(element)
                Unit
            }
        }
    }
}
