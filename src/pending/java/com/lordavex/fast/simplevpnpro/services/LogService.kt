/*
 * Sends analytics events to AppMetrica, Firebase and the app logger, turns navigation destination
 * ids into readable names, and forwards ad and purchase revenue to AppMetrica.
 */
package com.lordavex.fast.simplevpnpro.services

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.utils.Logger
import com.yandex.metrica.AdRevenue
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import org.json.JSONException
import org.json.JSONObject

class LogService(private val logger: Logger, private val mFirebaseAnalytics: FirebaseAnalytics) {
    /**
     * Unknown ids still yield a name built from the raw id, so an id of 42 becomes unknown_42.
     */
    fun destinationToName(id: Int): String {
        return when (id) {
            R.id.nav_apps -> "nav_apps"
            R.id.nav_browser -> "nav_browser"
            R.id.nav_browser_selector -> "nav_browser_selector"
            R.id.nav_company -> "nav_company"
            R.id.nav_connect_info -> "nav_connect_info"
            R.id.nav_controller_view_tag -> "nav_controller_view_tag"
            R.id.nav_get_premium -> "nav_get_premium"
            R.id.nav_home -> "nav_home"
            R.id.nav_home_connected -> "nav_home_connected"
            R.id.nav_host_fragment -> "nav_host_fragment"
            // This one name is shortened and so does not match its id name.
            R.id.nav_host_fragment_container -> "nav_host_fragment_cntr"
            R.id.nav_invoices -> "nav_invoices"
            R.id.nav_loading -> "nav_loading"
            R.id.nav_locations -> "nav_locations"
            R.id.nav_login -> "nav_login"
            R.id.nav_messages -> "nav_messages"
            R.id.nav_onboarding -> "nav_onboarding"
            R.id.nav_privacy -> "nav_privacy"
            R.id.nav_rate_app -> "nav_rate_app"
            R.id.nav_rate_us_dialog -> "nav_rate_us_dialog"
            R.id.nav_registration -> "nav_registration"
            R.id.nav_send -> "nav_send"
            R.id.nav_share -> "nav_share"
            R.id.nav_subscription -> "nav_subscription"
            R.id.nav_view -> "nav_view"
            else -> "unknown_%d".format(id)
        }
    }

    /**
     * Keys whose value makes JSONObject.put throw are skipped silently; JSONObject.wrap gives null
     * for values it cannot wrap, and put with null leaves the key out, so the result holds only
     * convertible entries.
     */
    private fun toJson(bundle: Bundle): String {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle[key]))
            } catch (e: JSONException) {
            }
        }
        return json.toString()
    }

    /**
     * The same bundle goes to AppMetrica as a JSON string and to Firebase as is; only a logger
     * failure is caught, so errors from the first two calls reach the caller and skip the logger.
     */
    fun analyticLog(eventName: String, bundle: Bundle) {
        YandexMetrica.reportEvent(eventName, toJson(bundle))
        mFirebaseAnalytics.a(bundle, eventName)
        try {
            logger.log(eventName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun revenueAdReport(adRevenue: AdRevenue) {
        YandexMetrica.reportAdRevenue(adRevenue)
    }
    fun revenueReport(adRevenue: Revenue) {
        YandexMetrica.reportRevenue(adRevenue)
    }
}
