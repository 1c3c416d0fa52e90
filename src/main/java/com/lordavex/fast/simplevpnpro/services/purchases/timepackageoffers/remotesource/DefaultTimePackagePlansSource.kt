/*
 * Supplies time package offers from a JSON catalogue embedded in the class as a string.
 * getTimePackageOffers first checks a config-driven switch and returns an error when it is on. It
 * then short-circuits on an empty filter list. Otherwise it parses the catalogue with Gson,
 * converts each item, drops duplicates and keeps only offers whose product id appears in the
 * filters. Outcomes are logged and returned as a Resulter rather than thrown.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.services.purchases.EmbeddedOffersDisabledException
import com.lordavex.fast.simplevpnpro.services.purchases.billing.TimePackageOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.TPPlansResponse
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffer
import com.lordavex.logger.api.LogService

import app.config.ConfigStore


import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DefaultTimePackagePlansSource(
    private val gson: Gson,
    private val logService: LogService,
    settingsRepository: ConfigStore,
    buildInfo: BuildInfo
) {
    /**
     * Emits true only when the stored e_embedded_of value is false and the build is a test
     * environment. For example, false in a test build disables this source, while false in any
     * other build leaves it enabled.
     */
    private val disableFlow =
        settingsRepository.getBoolean("e_embedded_of", true)
            .map { !it && buildInfo.isTestEnv }
    private val tag = getClassNameTag()

    /**
     * Built once on first access, but parsed again on every call. Each item carries the same four
     * grades with rising from_duration_millis thresholds. duration_millis runs from 1000 (one
     * second) to 360000000 (one hundred hours).
     */
    private val rowData: String by lazy {
        """{
    "items": [
        {
            "product_id": "flow5_1s_0.0012",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 1000,
            "base_zero_price": 0.0013,
            "is_fixed": false
        },
        {
            "product_id": "flow5_1m_0.0667",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 60000,
            "base_zero_price": 0.083,
            "is_fixed": false
        },
        {
            "product_id": "flow5_1h_4",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 3600000,
            "base_zero_price": 5,
            "is_fixed": false
        },
        {
            "product_id": "flow5_10h_40",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 36000000,
            "base_zero_price": 40,
            "is_fixed": true
        },
        {
            "product_id": "flow5_50h_175",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 180000000,
            "base_zero_price": 175,
            "is_fixed": true
        },
        {
            "product_id": "flow5_100h_300",
            "grades": [
                {
                    "from_duration_millis": 0,
                    "price": 5
                },
                {
                    "from_duration_millis": 36000000,
                    "price": 4
                },
                {
                    "from_duration_millis": 180000000,
                    "price": 3.5
                },
                {
                    "from_duration_millis": 360000000,
                    "price": 3
                }
            ],
            "duration_millis": 360000000,
            "base_zero_price": 300,
            "is_fixed": true
        }
    ]
}"""
    }

    /**
     * Returns Success with the matching offers, or Error carrying EmbeddedOffersDisabledException
     * or whatever parsing and conversion threw.
     */
    suspend fun getTimePackageOffers(filters: List<TimePackageOfferFilter>): Resulter<List<TimePackageOffer>> {
        // Takes only the first value the flow emits, and evaluates it anew on each call.
        if (disableFlow.first()) {
            return Resulter.Error(EmbeddedOffersDisabledException())
        }

        // Skips parsing and logging entirely, so no analytic event is sent for an empty request.
        if (filters.isEmpty()) return Resulter.Success(emptyList())

        // Any failure from parsing, distinct or filtering becomes a logged Resulter.Error rather
        // than a thrown exception.
        return runCatching {
            // The anonymous TypeToken subclass supplies the reflected TPPlansResponse type that
            // Gson deserializes into.
            val type = object : TypeToken<TPPlansResponse>() {}.type
            // Item order from the JSON is kept through distinct and filter, so results follow
            // catalogue order, not filter order.
            val offers = gson.fromJson<TPPlansResponse>(rowData, type).items.map { it.getAsTimePackageOffer() }
            // distinct relies on TimePackageOffer equality. The filter keeps an offer when any
            // filter shares its product id, so repeated filters never duplicate an offer, and a
            // filter with no catalogue match adds nothing.
            @Suppress("UNCHECKED_CAST")
            (offers.distinct() as Iterable<TimePackageOffer>)
                .filter { offer -> filters.any { it.productId == offer.productId } }
        }.onSuccess {
            // Logged even when the filtered list is empty.
            logService.analyticLog(tag, "fetched_default_time_package_offers")
        }.onFailure {
            // The throwable is logged before fold wraps it in Resulter.Error, so callers receive
            // the same exception that was logged.
            logService.logError(tag, "fetch_default_time_package_offers_error", it)
        }.fold(
            { Resulter.Success(it) },
            { Resulter.Error(it) }
        )
    }
}
