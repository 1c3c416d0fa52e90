/*
 * Maps a country name to the id of a bundled location-icon drawable, and returns null when the
 * name has no icon.
 */
package com.lordavex.fast.simplevpnpro.repositories

import com.lordavex.fast.simplevpnpro.R
import java.util.Locale

class LocationIconsLocalSource {

    /**
     * Returns null both for a null country and for any name missing from the table below, so
     * callers need their own fallback icon.
     */
    fun getLocationIconId(country: String?): Int? {
        // Lowercasing with Locale.ROOT makes the match ignore case whatever the device locale is,
        // so "Hong Kong" and "HONG KONG" both reach the "hong kong" branch; spacing and spelling
        // must still match exactly.
        return when (country?.lowercase(Locale.ROOT)) {
            "netherlands" -> R.drawable.ic_location_netherlands
            "spain" -> R.drawable.ic_location_spain
            "japan" -> R.drawable.ic_location_japan
            "turkey" -> R.drawable.ic_location_turkey
            "usa" -> R.drawable.ic_location_usa
            "russia" -> R.drawable.ic_location_russia
            "australia" -> R.drawable.ic_location_australia
            "kazakhstan" -> R.drawable.ic_location_kazakhstan
            "uae" -> R.drawable.ic_location_uae
            "france" -> R.drawable.ic_location_france
            "italy" -> R.drawable.ic_location_italy
            "singapore" -> R.drawable.ic_location_singapore
            "canada" -> R.drawable.ic_location_canada
            "norway" -> R.drawable.ic_location_norway
            "hong kong" -> R.drawable.ic_location_hong_kong
            "brazil" -> R.drawable.ic_location_brazil
            "germany" -> R.drawable.ic_location_germany
            else -> null
        }
    }
}
