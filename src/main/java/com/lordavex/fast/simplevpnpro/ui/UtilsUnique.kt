/*
 * Holds shared navigation and user-flow lookup tables, plus helpers that classify a UserFlowType.
 * Sets of destination ids group the onboarding and paywall screens, and adIgnoreFragments joins
 * two dialogs with six paywall metas. The UserFlowSaver helpers read its startedFlow string, parse
 * it with parseUserFlowType and ask isFlow4, either once by suspending or as an ongoing flow.
 */
package com.lordavex.fast.simplevpnpro.ui

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.lordavex.fast.simplevpnpro.ui.notificationrequest.NotificationRequestDialog
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal const val defaultUserFlowName = "survey_and_paywall"
internal const val defaultOnboardingDestination = R.id.surveyFragment
val onboardingDestinationIDs = setOf(
    R.id.nav_onboarding,
    R.id.nav_onboarding2,
    R.id.nav_onboarding3,
    R.id.surveyFragment,
    R.id.onboarding4Fragment,
    R.id.onboardingFlow4Fragment,
)
val nonSpecialFlows = listOf(
    UserFlowType.DEFAULT,
    UserFlowType.DEFAULT_NOT_RU,
    UserFlowType.DEFAULT_CONFIG_NULL,
    UserFlowType.DEFAULT_CONFIG_TIMEOUT,
    UserFlowType.UNKNOWN,
    UserFlowType.NOT_YET_REGISTERED,
)
/**
 * Flow names of the six non-special types, in the same order, for matching by name rather than by
 * type.
 */
val nonSpecialFlowsNames = nonSpecialFlows.map { it.meta.flowName }

private val adIgnorePaywalls = listOf(
    PaywallType.QUICK_OFFER_ALL.meta,
    PaywallType.QUICK_OFFER_FIRST.meta,
    PaywallType.FLOW_4_V1.meta,
    PaywallType.FLOW_4_V2.meta,
    PaywallType.ONE_TIME.meta,
    PaywallType.APP_UNLOCK.meta,
)
/**
 * Built from every PaywallType entry, so a new entry's id joins automatically; duplicate ids
 * collapse in the set.
 */
val paywallDestinationIDs = PaywallType.entries.map { it.meta.id }.toSet()
val adIgnoreFragments =
    listOf(
        PaywallFragmentMeta(R.id.nav_app_unlock_dialog, AppUnlockDialog::class, "AppUnlockDialog"),
        PaywallFragmentMeta(-1, NotificationRequestDialog::class, "notification_request_dialog"),
    ) + adIgnorePaywalls

/**
 * Ids with no branch fall through to the format string, so an id of 42 gives "unknown_42".
 */
fun destinationToName(id: Int): String = when (id) {
    R.id.nav_onboarding -> "nav_onboarding"
    R.id.nav_view -> "nav_view"
    R.id.nav_host_fragment -> "nav_host_fragment"
    R.id.nav_loading -> "nav_loading"
    R.id.nav_home -> "nav_home"
    R.id.nav_host_fragment_container -> "nav_host_fragment_cntr"
    R.id.nav_controller_view_tag -> "nav_controller_view_tag"
    R.id.nav_registration -> "nav_registration"
    R.id.nav_login -> "nav_login"
    R.id.nav_rate_us_dialog -> "nav_rate_us_dialog"
    R.id.nav_messages -> "nav_messages"
    R.id.nav_invoices -> "nav_invoices"
    R.id.nav_subscription -> "nav_subscription"
    R.id.nav_support -> "nav_send"
    R.id.nav_rate_app -> "nav_rate_app"
    R.id.nav_privacy -> "nav_privacy"
    R.id.nav_company -> "nav_company"
    R.id.nav_locations -> "nav_locations"
    R.id.nav_apps -> "nav_apps"
    R.id.nav_share -> "nav_share"
    R.id.nav_browser -> "nav_browser"
    R.id.nav_browser_selector -> "nav_browser_selector"
    R.id.nav_connect_info -> "nav_connect_info"
    else -> "unknown_%d".format(id)
}

/**
 * Only ON_EVERY_APP_START can yield a paywall: QUICK_OFFER_FIRST, or null when the flow is
 * FLOW4_OPEN or FLOW4_CLOSE. Every other event gives null.
 */
fun UserFlowType.getPaywallTypeOn(event: PaywallRequestEvent): PaywallType? = when(event) {
    PaywallRequestEvent.ON_EVERY_APP_START -> if(isFlow4()) null else PaywallType.QUICK_OFFER_FIRST
    else -> null
}

/**
 * True only for the four DEFAULT variants; UNKNOWN and NOT_YET_REGISTERED give false even though
 * they are in nonSpecialFlows.
 */
fun UserFlowType.isDefaultFlow() =
    when(this) {
        UserFlowType.DEFAULT,
        UserFlowType.DEFAULT_NOT_RU,
        UserFlowType.DEFAULT_CONFIG_NULL,
        UserFlowType.DEFAULT_CONFIG_TIMEOUT,
            -> true
        else -> false
    }

fun UserFlowType.isDefaultFlow2() =
    when(this) {
        UserFlowType.DEFAULT,
        UserFlowType.DEFAULT_NOT_RU,
        UserFlowType.DEFAULT_CONFIG_NULL,
        UserFlowType.DEFAULT_CONFIG_TIMEOUT,
        -> true
        else -> false
    }

fun UserFlowType.isFlow4() = isFlow4Open() || this == UserFlowType.FLOW4_CLOSE
fun UserFlowType.isFlow4Open() = this == UserFlowType.FLOW4_OPEN
/**
 * Suspends until startedFlow emits its first value, then answers once.
 */
suspend fun UserFlowSaver.isFlow4Started() = startedFlow.first().parseUserFlowType().isFlow4()
/**
 * This and the extension above would both compile to a static method taking a UserFlowSaver and a
 * continuation, so the separate JVM name keeps them from clashing.
 */
@JvmName("isFlow4StartedOf")
suspend fun isFlow4Started(userFlowSaver: UserFlowSaver) = userFlowSaver.isFlow4Started()
/**
 * distinctUntilChanged drops repeated raw strings before mapping, so two different flow-4 names in
 * a row still emit true twice.
 */
fun UserFlowSaver.isFlow4() = startedFlow.distinctUntilChanged().map { it.parseUserFlowType().isFlow4() }
