/*
 * Supplies subscription offers from a catalog stored in this class as a JSON string, with no
 * network call, and narrows them to the product ids the caller asks for. getSubscriptionOffers
 * first checks a config-backed switch and returns an error when embedded offers are disabled.
 * Otherwise it parses the whole catalog with Gson, flattens every flow's items, drops repeated
 * ids, converts each item with toOffer and keeps only the requested ids. Whether trials are
 * suppressed is decided once per call from config, the user flow saver and premium history, and
 * that flag and one timestamp go to every offer. Success and failure are both sent to the log
 * service before being wrapped in a Resulter.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.boundresource.Resulter
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.purchases.EmbeddedOffersDisabledException
import com.lordavex.fast.simplevpnpro.services.purchases.billing.SubscriptionOfferFilter
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.SubscriptionListResponseV2
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.isFlow4Started
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import app.config.ConfigStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state of its own, and every input is read from the injected flows and stores at
 * call time, so repeated calls can return different results as config or premium status changes.
 * The two ConfigStore parameters are read only in the property initializers below:
 * settingsRepository feeds the disable switch and settingsRepo feeds the enforcement check.
 * Swapping the two arguments where this class is built changes which store each key is read from,
 * with no compile error because both have the same type.
 */
class DefaultSubscriptionOffersSource(
    private val userFlowSaver: UserFlowSaver,
    settingsRepo: ConfigStore,
    private val premiumStatusRepository: PremiumStatusRepository,
    private val gson: Gson,
    private val logService: LogService,
    settingsRepository: ConfigStore,
    buildInfo: BuildInfo,
) {
    /**
     * Tag sent with every analytic and error log line from this class, so its events can be told
     * apart from other sources in the log service.
     */
    private val tag = getClassNameTag()

    /**
     * True only when the "e_embedded_of" flag is false and the build reports a test environment.
     * With the default true, or on any build where isTestEnv is false, the switch stays off. For
     * example, flag false on a test build gives !false && true = true, and getSubscriptionOffers
     * returns an error. Flag false on a non-test build gives false, and offers are served as
     * usual.
     */
    private val disableFlow =
        settingsRepository
            .getBoolean("e_embedded_of", true)
            .map { !it && buildInfo.isTestEnv }

    /**
     * Turns the stored start time into a started or not-started flag. The default 0 and any
     * negative value mean not started, and any positive value means started: 0 gives false and 1
     * gives true. distinctUntilChanged drops repeated equal values for collectors that follow this
     * flow, but getShouldDisableTrial only ever reads its first value.
     */
    private val isPremiumEnforcementStarted =
        settingsRepo
            .getLong("premium_enforcement_start_time", 0L)
            .map { it > 0L }
            .distinctUntilChanged()

    /**
     * Reads each source once per call through first(), which suspends until that flow emits, so a
     * source that never emits keeps the caller suspended. The when branches are checked from top
     * to bottom and stop at the first true one, so later sources are not queried once an earlier
     * one answers true.
     */
    private suspend fun getShouldDisableTrial(): Boolean =
        when {
            // Any positive enforcement start time stored in config suppresses trials, whatever the
            // user's flow or subscription history.
            isPremiumEnforcementStarted.first() -> {
                true
            }

            // Reached only when enforcement has not started. The answer comes from the
            // isFlow4Started extension on the saver, and the premium repository is not consulted
            // when it returns true.
            userFlowSaver.isFlow4Started() -> {
                true
            }

            // Last check: a past subscription, as reported by the premium status repository, also
            // suppresses trials.
            premiumStatusRepository.hasEverSubscribed.first() -> {
                true
            }

            else -> {
                // Trials stay enabled only when all three checks returned false.
                false
            }
        }

    /**
     * Catalog of named flows, each a list of items with id, type (week, month, year or 6month),
     * price, period_price and trial_period_millis; the _C flows also carry a pricing_phase list.
     * Every non-zero trial_period_millis is 259200000 ms, which is three days. The lazy delegate
     * builds the string once, on first access, but getSubscriptionOffers still parses it again on
     * every call. Many ids repeat across flows, and the reader keeps only the first item for each
     * id in document order. So editing a repeated entry in a later flow has no effect:
     * only_paywall_6month_2394 is read from flow1_B with period_price 399, not from
     * flow1_B_discount with 2394. trimIndent removes only the blank first line, because the JSON
     * already starts at column zero.
     */
    private val rowData by lazy {
        """
{
  "flows": [
    {
      "name": "old_flow0",
      "items": [
        {
          "id": "week",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "month",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "year",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "old_flow1",
      "items": [
        {
          "id": "week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "old_flow1_discount",
      "items": [
        {
          "id": "week_99_discount",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow1",
      "items": [
        {
          "id": "only_paywall_week_trial_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow2",
      "items": [
        {
          "id": "onboarding4_and_paywall_week_trial_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow3",
      "items": [
        {
          "id": "survey_and_paywall_week_trial_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4",
      "items": [
        {
          "id": "flow4_week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4close",
      "items": [
        {
          "id": "flow4close_week_199",
          "type": "week",
          "price": 199,
          "period_price": 199,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow1_discount",
      "items": [
        {
          "id": "only_paywall_sale50_99",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow2_discount",
      "items": [
        {
          "id": "onboarding4_and_paywall_sale50_99",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow3_discount",
      "items": [
        {
          "id": "survey_and_paywall_sale50_99",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_month_trial_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4_discount",
      "items": [
        {
          "id": "flow4_sale50_99",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4close_discount",
      "items": [
        {
          "id": "flow4close_sale50_99",
          "type": "week",
          "price": 99,
          "period_price": 99,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_month_399",
          "type": "month",
          "price": 399,
          "period_price": 399,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow1_B",
      "items": [
        {
          "id": "only_paywall_week_trial_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_week_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow2_B",
      "items": [
        {
          "id": "onboarding4_and_paywall_week_trial_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_week_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow3_B",
      "items": [
        {
          "id": "survey_and_paywall_week_trial_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_week_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4_B",
      "items": [
        {
          "id": "flow4_week_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 259200000
        }
      ]
    },
    {
      "name": "flow4close_B",
      "items": [
        {
          "id": "flow4close_week_240",
          "type": "week",
          "price": 240,
          "period_price": 240,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 399,
          "trial_period_millis": 259200000
        }
      ]
    },
    {
      "name": "flow1_B_discount",
      "items": [
        {
          "id": "only_paywall_sale50_120",
          "type": "week",
          "price": 120,
          "period_price": 120,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "only_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow2_B_discount",
      "items": [
        {
          "id": "onboarding4_and_paywall_sale50_120",
          "type": "week",
          "price": 120,
          "period_price": 120,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "onboarding4_and_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow3_B_discount",
      "items": [
        {
          "id": "survey_and_paywall_sale50_120",
          "type": "week",
          "price": 120,
          "period_price": 120,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_month_trial_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "survey_and_paywall_6month_trial_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4_B_discount",
      "items": [
        {
          "id": "flow4_sale50_120",
          "type": "week",
          "price": 120,
          "period_price": 120,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "flow4_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 259200000
        }
      ]
    },
    {
      "name": "flow4close_B_discount",
      "items": [
        {
          "id": "flow4close_sale50_120",
          "type": "week",
          "price": 120,
          "period_price": 120,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_month_480",
          "type": "month",
          "price": 480,
          "period_price": 480,
          "trial_period_millis": 0
        },
        {
          "id": "flow4close_6month_2394",
          "type": "6month",
          "price": 2394,
          "period_price": 2394,
          "trial_period_millis": 259200000
        }
      ]
    },
    {
      "name": "flow1_C",
      "items": [
        {
          "id": "only_paywall_phase_week_10_199",
          "type": "week",
          "price": 10,
          "period_price": 10,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 199
            }
          ]
        },
        {
          "id": "only_paywall_phase_month_100_399",
          "type": "month",
          "price": 100,
          "period_price": 100,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 399
            }
          ]
        },
        {
          "id": "only_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "only_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow2_C",
      "items": [
        {
          "id": "onboarding4_and_paywall_phase_week_10_199",
          "type": "week",
          "price": 10,
          "period_price": 10,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 199
            }
          ]
        },
        {
          "id": "onboarding4_and_paywall_phase_month_100_399",
          "type": "month",
          "price": 100,
          "period_price": 100,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 399
            }
          ]
        },
        {
          "id": "onboarding4_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "onboarding4_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow3_C",
      "items": [
        {
          "id": "survey_and_paywall_phase_week_10_199",
          "type": "week",
          "price": 10,
          "period_price": 10,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 199
            }
          ]
        },
        {
          "id": "survey_and_paywall_phase_month_100_399",
          "type": "month",
          "price": 100,
          "period_price": 100,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 399
            }
          ]
        },
        {
          "id": "survey_and_paywall_year_trial_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 259200000
        },
        {
          "id": "survey_and_paywall_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4_C",
      "items": [
        {
          "id": "flow4_phase_week_10_199",
          "type": "week",
          "price": 10,
          "period_price": 10,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 199
            }
          ]
        },
        {
          "id": "flow4_phase_month_100_399",
          "type": "month",
          "price": 100,
          "period_price": 100,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 399
            }
          ]
        },
        {
          "id": "flow4_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    },
    {
      "name": "flow4close_C",
      "items": [
        {
          "id": "flow4close_phase_week_10_199",
          "type": "week",
          "price": 10,
          "period_price": 10,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 199
            }
          ]
        },
        {
          "id": "flow4close_phase_month_100_399",
          "type": "month",
          "price": 100,
          "period_price": 100,
          "trial_period_millis": 0,
          "pricing_phase": [
            {
              "since_period_count": 2,
              "price": 399
            }
          ]
        },
        {
          "id": "flow4close_year_2990",
          "type": "year",
          "price": 2990,
          "period_price": 250,
          "trial_period_millis": 0
        }
      ]
    }
  ]
}""".trimIndent()
    }

    /**
     * Returns an Error when embedded offers are switched off and an empty Success for an empty
     * filter list. Otherwise it returns a Success holding one offer for each distinct catalog item
     * whose converted productId is among the filters' product ids. A filter whose id matches
     * nothing adds nothing, so the list can be shorter than filters, or empty, and still counts as
     * success. Any exception from parsing, the trial checks or toOffer is caught, logged and
     * returned as an Error instead of being thrown to the caller.
     */
    suspend fun getSubscriptionOffers(filters: List<SubscriptionOfferFilter>): Resulter<List<SubscriptionOffer>> {
        // Checked before the empty-filter case, so while the switch is on even an empty request
        // gets an EmbeddedOffersDisabledException error rather than an empty list. This early
        // return also happens before runCatching, so nothing is logged for it.
        if (disableFlow.first()) return Resulter.Error(EmbeddedOffersDisabledException())
        // Returns before any parsing, trial lookup or logging, so no analytic event is sent for an
        // empty request.
        if (filters.isEmpty()) return Resulter.Success(emptyList())
        // Wraps all the remaining work in runCatching, so every failure below ends in the
        // onFailure branch of fold, where it is logged and returned as Resulter.Error.
        return runCatching {
            // An anonymous TypeToken subclass gives the reflective Type that Gson's generic
            // fromJson needs to build SubscriptionListResponseV2.
            val type = object : TypeToken<SubscriptionListResponseV2>() {}.type
            // Parses the full catalog on each call. A key in rowData that does not match how
            // SubscriptionListResponseV2 maps its fields is not an error to Gson, so such a
            // mismatch shows up as unset values rather than as a parse failure.
            val itemsLst = gson.fromJson<SubscriptionListResponseV2>(rowData, type)

            // Evaluated once per call, after parsing succeeds, and the same answer goes to toOffer
            // for every item. All offers in one result therefore agree on trial suppression, even
            // if a source changes while the list is being built.
            val disableTrial = getShouldDisableTrial()

            // One timestamp shared by all offers in this result, so every toOffer call sees the
            // same time instead of a clock that moves between items.
            val now = currentTimeMillis()

            // Only productId is read from each filter. toSet merges duplicate ids and gives
            // constant-time lookups in the filter step; for example, filters for week, week and
            // month become the set {week, month}.
            val productIds = filters.map { it.productId }.toSet()

            // The sequence keeps catalog order, so results follow the order of items in rowData,
            // not the order of the filters. If the offers for week_199 and year_2990 both match,
            // the week one comes first whatever order the filters use, because old_flow1 lists it
            // first. distinctBy runs before map and filter, so the first item with a given id wins
            // even when a later copy has different prices. toOffer then runs for every distinct
            // item, requested or not, and only after that are offers outside productIds dropped.
            val list = itemsLst.flows
                .asSequence()
                .flatMap { it.items }
                .distinctBy { it.id }
                .map { it.toOffer(disableTrial, now) }
                .filter { offer ->
                    offer.productId in productIds
                }
                .toList()

            // The list, possibly empty, becomes the runCatching result. fold then either sends the
            // "fetched_default_subscription_offers" analytic event and wraps the list in Success,
            // or logs "fetch_default_subscription_offers_error" with the exception and returns it
            // as Error.
            list
        }.fold(
            onSuccess = { list ->
                logService.analyticLog(tag, "fetched_default_subscription_offers")
                Resulter.Success(list)
            },
            onFailure = { e ->
                logService.logError(tag, "fetch_default_subscription_offers_error", e)
                Resulter.Error(e)
            },
        )
    }
}
